/*
 * Wraps the custom_indicator_rec layout, exposing its root LinearLayout and the isb_progress
 * child, which is typed as a TextView. inflate builds the tree and bind resolves the child once,
 * failing with a NullPointerException that names the missing id.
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

public final class CustomIndicatorRecBinding implements ViewBinding
{

    private final LinearLayout rootView;

    /**
     * The lookup in bind casts to this type, so the layout must declare isb_progress as a TextView
     * or a subclass of it.
     */
    public final TextView isbProgress;


    private CustomIndicatorRecBinding(LinearLayout rootView, TextView isbProgress) {
        this.rootView = rootView;
        this.isbProgress = isbProgress;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CustomIndicatorRecBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    public static CustomIndicatorRecBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflated detached; parent, if given, only shapes layout params until addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_indicator_rec, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomIndicatorRecBinding bind(View rootView)
    {
        int id;

        id = R.id.isb_progress;
        TextView isbProgress = ViewBindings.findChildViewById(rootView, id);
        if (isbProgress == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CustomIndicatorRecBinding((LinearLayout) rootView, isbProgress);
    }
}
