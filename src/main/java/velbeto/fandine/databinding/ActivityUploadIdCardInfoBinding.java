/*
 * Holds typed references to the activity_upload_id_card_info layout, whose root is a
 * BottomSheetLayout from the com.flipboard.bottomsheet library. The root has ten required
 * descendants: four ImageViews, two LinearLayouts and four RelativeLayouts, in Negative/Positive
 * pairs. inflate builds the tree and passes it to bind. bind first casts the root, then looks up
 * each child by id. Construction happens only when every lookup succeeds; otherwise the first
 * missing id is reported through a NullPointerException.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flipboard.bottomsheet.BottomSheetLayout;

public final class ActivityUploadIdCardInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot with its concrete BottomSheetLayout type, so callers need no cast.
     */
    @NonNull
    private final BottomSheetLayout rootView;

    /**
     * Not a child view: bind assigns the root itself here, so this field and getRoot() are the
     * same object.
     */
    @NonNull
    public final BottomSheetLayout bottomsheet;

    @NonNull
    public final ImageView imageCardNegative;

    @NonNull
    public final ImageView imageCardPositive;

    @NonNull
    public final ImageView imgDeleteNegative;

    @NonNull
    public final ImageView imgDeletePositive;

    @NonNull
    public final LinearLayout llUploadNegative;

    @NonNull
    public final LinearLayout llUploadPositive;

    @NonNull
    public final RelativeLayout rlIdCardNegative;

    @NonNull
    public final RelativeLayout rlIdCardPositive;

    @NonNull
    public final RelativeLayout rlUploadNegative;

    @NonNull
    public final RelativeLayout rlUploadPositive;

    /**
     * Private and unchecked; bind guarantees that all eleven view arguments are non-null, and that
     * the first two are one and the same object.
     */
    private ActivityUploadIdCardInfoBinding(@NonNull BottomSheetLayout rootView,
            @NonNull BottomSheetLayout bottomsheet, @NonNull ImageView imageCardNegative,
            @NonNull ImageView imageCardPositive, @NonNull ImageView imgDeleteNegative,
            @NonNull ImageView imgDeletePositive, @NonNull LinearLayout llUploadNegative,
            @NonNull LinearLayout llUploadPositive, @NonNull RelativeLayout rlIdCardNegative,
            @NonNull RelativeLayout rlIdCardPositive, @NonNull RelativeLayout rlUploadNegative,
            @NonNull RelativeLayout rlUploadPositive) {
        this.rootView = rootView;
        this.bottomsheet = bottomsheet;
        this.imageCardNegative = imageCardNegative;
        this.imageCardPositive = imageCardPositive;
        this.imgDeleteNegative = imgDeleteNegative;
        this.imgDeletePositive = imgDeletePositive;
        this.llUploadNegative = llUploadNegative;
        this.llUploadPositive = llUploadPositive;
        this.rlIdCardNegative = rlIdCardNegative;
        this.rlIdCardPositive = rlIdCardPositive;
        this.rlUploadNegative = rlUploadNegative;
        this.rlUploadPositive = rlUploadPositive;
    }

    @Override
    @NonNull
    public BottomSheetLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUploadIdCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the returned root is detached and has no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUploadIdCardInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that root is the BottomSheetLayout itself rather
        // than the parent; attaching follows.
        View root = inflater.inflate(R.layout.activity_upload_id_card_info, parent, false);
        // A true flag combined with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUploadIdCardInfoBinding bind(@NonNull View rootView) {
        int id;
        // A break from any of the ten checks skips the constructor and lands on the error path
        // with id set to the view that failed.
        missingId: {
            // This cast runs before any lookup, so a root of another class fails immediately with
            // ClassCastException, not with the missing-id message. No id is needed for this view
            // because it is the root.
            BottomSheetLayout bottomsheet = (BottomSheetLayout) rootView;

            id = R.id.image_card_negative;
            // findChildViewById searches only below rootView and returns null when nothing has
            // this id; a view of another class under the id throws ClassCastException here.
            ImageView imageCardNegative = ViewBindings.findChildViewById(rootView, id);
            if (imageCardNegative == null) {
                break missingId;
            }

            id = R.id.image_card_positive;
            ImageView imageCardPositive = ViewBindings.findChildViewById(rootView, id);
            if (imageCardPositive == null) {
                break missingId;
            }

            id = R.id.img_delete_negative;
            ImageView imgDeleteNegative = ViewBindings.findChildViewById(rootView, id);
            if (imgDeleteNegative == null) {
                break missingId;
            }

            id = R.id.img_delete_positive;
            ImageView imgDeletePositive = ViewBindings.findChildViewById(rootView, id);
            if (imgDeletePositive == null) {
                break missingId;
            }

            id = R.id.ll_upload_negative;
            LinearLayout llUploadNegative = ViewBindings.findChildViewById(rootView, id);
            if (llUploadNegative == null) {
                break missingId;
            }

            id = R.id.ll_upload_positive;
            LinearLayout llUploadPositive = ViewBindings.findChildViewById(rootView, id);
            if (llUploadPositive == null) {
                break missingId;
            }

            id = R.id.rl_id_card_negative;
            RelativeLayout rlIdCardNegative = ViewBindings.findChildViewById(rootView, id);
            if (rlIdCardNegative == null) {
                break missingId;
            }

            id = R.id.rl_id_card_positive;
            RelativeLayout rlIdCardPositive = ViewBindings.findChildViewById(rootView, id);
            if (rlIdCardPositive == null) {
                break missingId;
            }

            id = R.id.rl_upload_negative;
            RelativeLayout rlUploadNegative = ViewBindings.findChildViewById(rootView, id);
            if (rlUploadNegative == null) {
                break missingId;
            }

            id = R.id.rl_upload_positive;
            RelativeLayout rlUploadPositive = ViewBindings.findChildViewById(rootView, id);
            if (rlUploadPositive == null) {
                break missingId;
            }

            // The root is cast a second time, producing the same reference already held in
            // bottomsheet.
            return new ActivityUploadIdCardInfoBinding((BottomSheetLayout) rootView, bottomsheet,
                    imageCardNegative, imageCardPositive, imgDeleteNegative, imgDeletePositive,
                    llUploadNegative, llUploadPositive, rlIdCardNegative, rlIdCardPositive,
                    rlUploadNegative, rlUploadPositive);
        }
        // Converts the failing id to its package-qualified resource name for the message; for
        // example, a missing rl_upload_positive is reported by that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
