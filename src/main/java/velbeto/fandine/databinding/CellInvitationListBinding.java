/*
 * Holds the cell_invitation_list layout's RelativeLayout root together with its avatar ImageView
 * and two TextViews. Callers either inflate a new tree, optionally adding it to a parent, or hand
 * an existing root to bind. In both cases bind checks the three children in order and builds the
 * instance only when all are present.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellInvitationListBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivAvatar;

    public final TextView tvName;

    public final TextView tvTime;

    private CellInvitationListBinding(RelativeLayout rootView, ImageView ivAvatar, TextView tvName,
            TextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    /**
     * Returns the concrete RelativeLayout instead of View, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CellInvitationListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CellInvitationListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_invitation_list, parent, false);
        if (attachToParent) {
            // The inflater call above never attaches, so this is the only place the row joins
            // parent; parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellInvitationListBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Checked last, so a root missing both tv_name and tv_time reports tv_name.
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new CellInvitationListBinding((RelativeLayout) rootView, ivAvatar, tvName,
                    tvTime);
        }
        // getResourceName gives the failing id in package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
