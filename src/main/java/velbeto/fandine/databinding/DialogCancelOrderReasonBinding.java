/*
 * Binds the dialog_cancel_order_reason layout: a ConstraintLayout root holding a confirm button, a
 * close image, nine radio buttons, their RadioGroup and two text views. inflate builds the tree
 * and passes its root to bind, which looks up all fourteen children in a fixed order inside a
 * labeled block and constructs the binding only when each one is found. The first missing child
 * breaks out of the block and its resource name goes into a NullPointerException, so no partly
 * filled binding is ever returned.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCancelOrderReasonBinding implements ViewBinding
{

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * btnConfirm and ivClose are plain view references; the binding attaches no listeners to them.
     */
    public final androidx.appcompat.widget.AppCompatButton btnConfirm;

    public final AppCompatImageView ivClose;

    /**
     * radio1 through radio9 are each found by their own id under the root, independent of
     * radioGroup; bind does not check which group a button belongs to.
     */
    public final androidx.appcompat.widget.AppCompatRadioButton radio1;

    public final androidx.appcompat.widget.AppCompatRadioButton radio2;

    public final androidx.appcompat.widget.AppCompatRadioButton radio3;

    public final androidx.appcompat.widget.AppCompatRadioButton radio4;

    public final androidx.appcompat.widget.AppCompatRadioButton radio5;

    public final androidx.appcompat.widget.AppCompatRadioButton radio6;

    public final androidx.appcompat.widget.AppCompatRadioButton radio7;

    public final androidx.appcompat.widget.AppCompatRadioButton radio8;

    public final androidx.appcompat.widget.AppCompatRadioButton radio9;

    public final RadioGroup radioGroup;

    public final androidx.appcompat.widget.AppCompatTextView tvCancelTitle;

    public final androidx.appcompat.widget.AppCompatTextView tvText;


    /**
     * Private; bind is the only caller, and it passes each of the fifteen arguments non-null.
     */
    private DialogCancelOrderReasonBinding(
            androidx.constraintlayout.widget.ConstraintLayout rootView,
            androidx.appcompat.widget.AppCompatButton btnConfirm, AppCompatImageView ivClose,
            androidx.appcompat.widget.AppCompatRadioButton radio1,
            androidx.appcompat.widget.AppCompatRadioButton radio2,
            androidx.appcompat.widget.AppCompatRadioButton radio3,
            androidx.appcompat.widget.AppCompatRadioButton radio4,
            androidx.appcompat.widget.AppCompatRadioButton radio5,
            androidx.appcompat.widget.AppCompatRadioButton radio6,
            androidx.appcompat.widget.AppCompatRadioButton radio7,
            androidx.appcompat.widget.AppCompatRadioButton radio8,
            androidx.appcompat.widget.AppCompatRadioButton radio9, RadioGroup radioGroup,
            androidx.appcompat.widget.AppCompatTextView tvCancelTitle,
            androidx.appcompat.widget.AppCompatTextView tvText) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivClose = ivClose;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.radio5 = radio5;
        this.radio6 = radio6;
        this.radio7 = radio7;
        this.radio8 = radio8;
        this.radio9 = radio9;
        this.radioGroup = radioGroup;
        this.tvCancelTitle = tvCancelTitle;
        this.tvText = tvText;
    }

    /**
     * Returns the same ConstraintLayout that bind received, typed so callers need no cast.
     */
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogCancelOrderReasonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    /**
     * Inflates without attaching so parent only provides layout params, then calls addView when
     * asked, which fails on a null parent.
     */
    public static DialogCancelOrderReasonBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_cancel_order_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCancelOrderReasonBinding bind(View rootView)
    {
        // Declared before the labeled block so the id being checked when a break fires is still in
        // scope for the error path.
        int id;

        // Any missing child leaves this block with its id set for the error below
        missingId: {
            id = R.id.btn_confirm;
            // Lookup order decides which id is reported: btn_confirm is checked first, so a layout
            // missing both btn_confirm and tv_text names only btn_confirm.
            androidx.appcompat.widget.AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null)
            {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null)
            {
                break missingId;
            }

            id = R.id.radio_1;
            // Example: if radio_4 is absent, radio_1 through radio_3 have been found, id holds
            // R.id.radio_4 at the break, and the message ends with that id's resource name.
            androidx.appcompat.widget.AppCompatRadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
            if (radio1 == null)
            {
                break missingId;
            }

            id = R.id.radio_2;
            androidx.appcompat.widget.AppCompatRadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
            if (radio2 == null)
            {
                break missingId;
            }

            id = R.id.radio_3;
            androidx.appcompat.widget.AppCompatRadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
            if (radio3 == null)
            {
                break missingId;
            }

            id = R.id.radio_4;
            androidx.appcompat.widget.AppCompatRadioButton radio4 = ViewBindings.findChildViewById(rootView, id);
            if (radio4 == null)
            {
                break missingId;
            }

            id = R.id.radio_5;
            androidx.appcompat.widget.AppCompatRadioButton radio5 = ViewBindings.findChildViewById(rootView, id);
            if (radio5 == null)
            {
                break missingId;
            }

            id = R.id.radio_6;
            androidx.appcompat.widget.AppCompatRadioButton radio6 = ViewBindings.findChildViewById(rootView, id);
            if (radio6 == null)
            {
                break missingId;
            }

            id = R.id.radio_7;
            androidx.appcompat.widget.AppCompatRadioButton radio7 = ViewBindings.findChildViewById(rootView, id);
            if (radio7 == null)
            {
                break missingId;
            }

            id = R.id.radio_8;
            androidx.appcompat.widget.AppCompatRadioButton radio8 = ViewBindings.findChildViewById(rootView, id);
            if (radio8 == null)
            {
                break missingId;
            }

            id = R.id.radio_9;
            androidx.appcompat.widget.AppCompatRadioButton radio9 = ViewBindings.findChildViewById(rootView, id);
            if (radio9 == null)
            {
                break missingId;
            }

            id = R.id.radio_group;
            // The group is looked up after all nine buttons, so a missing button is reported
            // before a missing group.
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null)
            {
                break missingId;
            }

            id = R.id.tv_cancel_title;
            androidx.appcompat.widget.AppCompatTextView tvCancelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelTitle == null)
            {
                break missingId;
            }

            id = R.id.tv_text;
            // Last lookup; passing it means every child was found.
            androidx.appcompat.widget.AppCompatTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null)
            {
                break missingId;
            }

            // The root cast happens only here, after all lookups, so a root that is not a
            // ConstraintLayout raises ClassCastException only when no child is missing. Arguments
            // must follow the constructor order; the nine radio buttons share a type, so a swapped
            // pair would compile without error.
            return new DialogCancelOrderReasonBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnConfirm, ivClose, radio1, radio2, radio3, radio4, radio5, radio6, radio7, radio8, radio9, radioGroup, tvCancelTitle, tvText);
        }
        // Reached only through a break, never after the return above.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
