/*
 * Binds the cell_invitation_restaurant_list layout, which has the same avatar, name and time
 * children as the invitation row above plus a tvStatus TextView. Each inflate overload inflates
 * the layout without attaching it, adds it to the parent only on request, and then calls bind.
 * bind resolves the four children in a fixed order and passes them to the private constructor.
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

public final class CellInvitationRestaurantListBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivAvatar;

    public final TextView tvName;

    public final TextView tvStatus;

    public final TextView tvTime;

    /**
     * Only bind calls this, after confirming that none of the four views is null, so the public
     * fields are never null on a constructed instance.
     */
    private CellInvitationRestaurantListBinding(RelativeLayout rootView, ImageView ivAvatar,
            TextView tvName, TextView tvStatus, TextView tvTime) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CellInvitationRestaurantListBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    public static CellInvitationRestaurantListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_invitation_restaurant_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CellInvitationRestaurantListBinding bind(View rootView) {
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

            // If iv_avatar and tv_name are found but tv_status is not, control breaks out here and
            // the message names tv_status; tv_time is not looked up.
            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new CellInvitationRestaurantListBinding((RelativeLayout) rootView, ivAvatar,
                    tvName, tvStatus, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
