/*
 * Turns the activity_withdraw layout into a holder of typed references: a LinearLayout root with
 * three EditTexts, an ImageView, a nested LinearLayout and two TextViews. inflate creates the tree
 * and hands it to bind, or bind is called on an existing tree. bind resolves the seven children by
 * id in a fixed order. The private constructor runs only once all seven are found; the first
 * missing id raises a NullPointerException naming it.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityWithdrawBinding implements ViewBinding {
    /**
     * Exposed through getRoot, typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etAlipay;

    @NonNull
    public final EditText etAmount;

    @NonNull
    public final EditText etPersonalName;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final LinearLayout llRates;

    @NonNull
    public final TextView tvActually;

    @NonNull
    public final TextView tvCurrentDollar;

    /**
     * Stores references without checks; only bind calls it, after confirming each lookup returned
     * non-null.
     */
    private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull EditText etAlipay,
            @NonNull EditText etAmount, @NonNull EditText etPersonalName,
            @NonNull ImageView ivDelete, @NonNull LinearLayout llRates,
            @NonNull TextView tvActually, @NonNull TextView tvCurrentDollar) {
        this.rootView = rootView;
        this.etAlipay = etAlipay;
        this.etAmount = etAmount;
        this.etPersonalName = etPersonalName;
        this.ivDelete = ivDelete;
        this.llRates = llRates;
        this.tvActually = tvActually;
        this.tvCurrentDollar = tvCurrentDollar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; attaching is left to the next step, so root
        // remains the layout's own root.
        View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
        // With a null parent this call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull View rootView) {
        // Overwritten before each lookup, so on failure it identifies the view that was just
        // searched for.
        int id;
        // Any null result breaks to the error path below. Checks run from et_alipay to
        // tv_current_dollar, so only the earliest missing id appears in the message.
        missingId: {
            id = R.id.et_alipay;
            // Searches below rootView and yields null if the id is absent; a non-EditText view
            // under this id throws ClassCastException.
            EditText etAlipay = ViewBindings.findChildViewById(rootView, id);
            if (etAlipay == null) {
                break missingId;
            }

            id = R.id.et_amount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.et_personal_name;
            EditText etPersonalName = ViewBindings.findChildViewById(rootView, id);
            if (etPersonalName == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ll_rates;
            LinearLayout llRates = ViewBindings.findChildViewById(rootView, id);
            if (llRates == null) {
                break missingId;
            }

            id = R.id.tv_actually;
            TextView tvActually = ViewBindings.findChildViewById(rootView, id);
            if (tvActually == null) {
                break missingId;
            }

            id = R.id.tv_current_dollar;
            TextView tvCurrentDollar = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentDollar == null) {
                break missingId;
            }

            // The LinearLayout cast on the root happens only here, after all child lookups
            // succeed.
            return new ActivityWithdrawBinding((LinearLayout) rootView, etAlipay, etAmount,
                    etPersonalName, ivDelete, llRates, tvActually, tvCurrentDollar);
        }
        // For example, a missing et_amount produces a message ending in the package-qualified
        // id/et_amount entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
