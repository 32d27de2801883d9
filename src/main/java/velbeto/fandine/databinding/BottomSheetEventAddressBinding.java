/*
 * Binds the bottom_sheet_event_address layout, a LinearLayout holding three required TextViews, to
 * a holder of typed fields. inflate creates the tree and delegates to bind. bind looks up
 * tv_cancel, tv_input_address and tv_online_activity in that order. The holder is built only when
 * all three exist; otherwise a NullPointerException names the first one missing.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetEventAddressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvInputAddress;

    @NonNull
    public final TextView tvOnlineActivity;

    /**
     * Private and unchecked; bind is the only caller and has already verified all three TextViews.
     */
    private BottomSheetEventAddressBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvCancel, @NonNull TextView tvInputAddress,
            @NonNull TextView tvOnlineActivity) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvInputAddress = tvInputAddress;
        this.tvOnlineActivity = tvOnlineActivity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetEventAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is detached and gets default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetEventAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, supplies layout params only; attachment is decided by attachToParent
        // below.
        View root = inflater.inflate(R.layout.bottom_sheet_event_address, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetEventAddressBinding bind(@NonNull View rootView) {
        int id;
        // If both tv_cancel and tv_online_activity are missing, the break at tv_cancel happens
        // first and only it is reported.
        missingId: {
            id = R.id.tv_cancel;
            // Returns null when the id is not found below rootView; a view of another class under
            // the id throws ClassCastException.
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_input_address;
            TextView tvInputAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvInputAddress == null) {
                break missingId;
            }

            id = R.id.tv_online_activity;
            TextView tvOnlineActivity = ViewBindings.findChildViewById(rootView, id);
            if (tvOnlineActivity == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even though all
            // children were found.
            return new BottomSheetEventAddressBinding((LinearLayout) rootView, tvCancel,
                    tvInputAddress, tvOnlineActivity);
        }
        // getResourceName gives the full resource name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
