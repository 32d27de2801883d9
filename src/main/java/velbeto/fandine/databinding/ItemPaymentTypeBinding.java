/*
 * Inflates or wraps the item_payment_type layout, a LinearLayout root with eight children that
 * bind finds by ID in a fixed order. All eight children and the root go to the private constructor
 * as final public fields. The inflate overloads build the tree and call bind. The first missing
 * child stops binding with a NullPointerException naming its ID.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by ID under the root, not the root itself.
   */
  @NonNull
  public final LinearLayout flChnPayment;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final LinearLayout viewAliPay;

  @NonNull
  public final LinearLayout viewCash;

  /**
   * The only child typed as FrameLayout; the view with ID view_dollar_pay must be a FrameLayout,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout viewDollarPay;

  @NonNull
  public final LinearLayout viewNaPayment;

  @NonNull
  public final LinearLayout viewStripe;

  @NonNull
  public final LinearLayout viewWechatPay;

  private ItemPaymentTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout flChnPayment, @NonNull TextView tvSubmit,
      @NonNull LinearLayout viewAliPay, @NonNull LinearLayout viewCash,
      @NonNull FrameLayout viewDollarPay, @NonNull LinearLayout viewNaPayment,
      @NonNull LinearLayout viewStripe, @NonNull LinearLayout viewWechatPay) {
    this.rootView = rootView;
    this.flChnPayment = flChnPayment;
    this.tvSubmit = tvSubmit;
    this.viewAliPay = viewAliPay;
    this.viewCash = viewCash;
    this.viewDollarPay = viewDollarPay;
    this.viewNaPayment = viewNaPayment;
    this.viewStripe = viewStripe;
    this.viewWechatPay = viewWechatPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the LinearLayout root, which bind casts. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTypeBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by name.
    int id;
    // Before each search, the ID is stored in id, so a break reports the child that failed. For
    // example, if view_cash is missing, fl_chn_payment, tv_submit and view_ali_pay resolve, and
    // the error names view_cash.
    missingId: {
      id = R.id.fl_chn_payment;
      LinearLayout flChnPayment = ViewBindings.findChildViewById(rootView, id);
      if (flChnPayment == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_ali_pay;
      LinearLayout viewAliPay = ViewBindings.findChildViewById(rootView, id);
      if (viewAliPay == null) {
        break missingId;
      }

      id = R.id.view_cash;
      LinearLayout viewCash = ViewBindings.findChildViewById(rootView, id);
      if (viewCash == null) {
        break missingId;
      }

      id = R.id.view_dollar_pay;
      FrameLayout viewDollarPay = ViewBindings.findChildViewById(rootView, id);
      if (viewDollarPay == null) {
        break missingId;
      }

      id = R.id.view_na_payment;
      LinearLayout viewNaPayment = ViewBindings.findChildViewById(rootView, id);
      if (viewNaPayment == null) {
        break missingId;
      }

      id = R.id.view_stripe;
      LinearLayout viewStripe = ViewBindings.findChildViewById(rootView, id);
      if (viewStripe == null) {
        break missingId;
      }

      // The last check, so view_wechat_pay is reported missing only when all seven earlier
      // children exist.
      id = R.id.view_wechat_pay;
      LinearLayout viewWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (viewWechatPay == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root that is not a
      // LinearLayout fails last, with ClassCastException.
      return new ItemPaymentTypeBinding((LinearLayout) rootView, flChnPayment, tvSubmit,
          viewAliPay, viewCash, viewDollarPay, viewNaPayment, viewStripe, viewWechatPay);
    }
    // getResourceName converts the failed numeric ID into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
