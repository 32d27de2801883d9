/*
 * Wraps the cell_city layout and keeps typed references to its two TextViews. Both inflate
 * overloads end in bind, which looks each child up once and passes them to the private
 * constructor.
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

public final class CellCityBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvCity1;

    public final TextView tvCity2;

    private CellCityBinding(LinearLayout rootView, TextView tvCity1, TextView tvCity2) {
        this.rootView = rootView;
        this.tvCity1 = tvCity1;
        this.tvCity2 = tvCity2;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CellCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CellCityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params. Attaching
        // happens only in addView below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.cell_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellCityBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.tv_city1;
            TextView tvCity1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCity1 == null) {
                break missingId;
            }

            id = R.id.tv_city2;
            TextView tvCity2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCity2 == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new CellCityBinding((LinearLayout) rootView, tvCity1, tvCity2);
        }
        // id still holds the lookup that failed. For example, if tv_city1 is found but tv_city2 is
        // not, the message ends with the tv_city2 resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
