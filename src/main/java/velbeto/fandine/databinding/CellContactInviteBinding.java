/*
 * Binds the cell_contact_invite layout and exposes its tvInvite and tvName TextViews as final
 * fields. inflate creates the view tree, and bind resolves both children in a fixed order before
 * building the instance through the private constructor.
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

public final class CellContactInviteBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView tvInvite;

    public final TextView tvName;

    /**
     * Private, so every instance comes from bind after both child lookups have returned non-null.
     */
    private CellContactInviteBinding(LinearLayout rootView, TextView tvInvite, TextView tvName) {
        this.rootView = rootView;
        this.tvInvite = tvInvite;
        this.tvName = tvName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CellContactInviteBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no container to build params
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static CellContactInviteBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_contact_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellContactInviteBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.tv_invite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, matching getRoot's declared return type.
            return new CellContactInviteBinding((LinearLayout) rootView, tvInvite, tvName);
        }
        // Reached only through a break. For a root lacking tv_invite, id is R.id.tv_invite and
        // tv_name is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
