/*
 * Wraps an inflated cell_progress layout so callers reach its root RelativeLayout and the
 * pb_loading ProgressBar through fields instead of repeated lookups. Both inflate overloads funnel
 * into bind, which finds the child once and throws if it is absent, so a returned binding always
 * holds a non-null pbLoading.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellProgressBinding implements ViewBinding
{

    private final RelativeLayout rootView;

    public final ProgressBar pbLoading;


    private CellProgressBinding(RelativeLayout rootView, ProgressBar pbLoading) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CellProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    /**
     * When attachToParent is true, parent must be non-null; the view is inflated detached so
     * parent only supplies layout params, then added by hand.
     */
    public static CellProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellProgressBinding bind(View rootView)
    {
        int id;

        id = R.id.pb_loading;
        ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
        if (pbLoading == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root to be a RelativeLayout; any other root type raises
        // ClassCastException here.
        return new CellProgressBinding((RelativeLayout) rootView, pbLoading);
    }
}
