/*
 * Holds the cell_string_item layout's root LinearLayout and its tv_name TextView. inflate produces
 * the view tree and hands it to bind, which fails with a NullPointerException naming the id if
 * tv_name is missing, so tvName is never null in a returned binding.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellStringItemBinding implements ViewBinding
{

    private final LinearLayout rootView;

    public final TextView tvName;


    private CellStringItemBinding(LinearLayout rootView, TextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CellStringItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    /**
     * A true attachToParent needs a non-null parent; the view is added after inflation rather than
     * by the inflater.
     */
    public static CellStringItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_string_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellStringItemBinding bind(View rootView)
    {
        int id;

        id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Requires the layout's root to be a LinearLayout, otherwise ClassCastException.
        return new CellStringItemBinding((LinearLayout) rootView, tvName);
    }
}
