/*
 * Binds R.layout.view_aa_payment, a CardView root with eleven required children: a check box, a
 * close icon, six text views and three layout containers. An instance is built by inflate, then
 * bind, then the private constructor. bind checks the children one at a time, and only a complete
 * set produces an instance, so every public field is non-null afterwards.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAaPaymentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as AppCompatCheckBox, so the view under cb_wallet must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException instead of reporting a missing id.
   */
  @NonNull
  public final AppCompatCheckBox cbWallet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPaidAmount;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUnpaidAmount;

  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final TextView tvWalletEmpty;

  /**
   * viewAliPay and viewWechatPay are LinearLayouts, while viewDollarPay is a FrameLayout. Changing
   * a container's type in the layout requires changing the matching field and lookup type here.
   */
  @NonNull
  public final LinearLayout viewAliPay;

  @NonNull
  public final FrameLayout viewDollarPay;

  @NonNull
  public final LinearLayout viewWechatPay;

  /**
   * Private, so instances come only from bind, which passes views it has already checked to be
   * non-null. Several parameters share the type TextView, so swapping two of them in the call
   * would still compile but would bind the wrong views.
   */
  private ViewAaPaymentBinding(@NonNull CardView rootView, @NonNull AppCompatCheckBox cbWallet,
      @NonNull ImageView ivClose, @NonNull TextView tvName, @NonNull TextView tvPaidAmount,
      @NonNull TextView tvSubmit, @NonNull TextView tvUnpaidAmount, @NonNull TextView tvWalletAmount,
      @NonNull TextView tvWalletEmpty, @NonNull LinearLayout viewAliPay,
      @NonNull FrameLayout viewDollarPay, @NonNull LinearLayout viewWechatPay) {
    this.rootView = rootView;
    this.cbWallet = cbWallet;
    this.ivClose = ivClose;
    this.tvName = tvName;
    this.tvPaidAmount = tvPaidAmount;
    this.tvSubmit = tvSubmit;
    this.tvUnpaidAmount = tvUnpaidAmount;
    this.tvWalletAmount = tvWalletAmount;
    this.tvWalletEmpty = tvWalletEmpty;
    this.viewAliPay = viewAliPay;
    this.viewDollarPay = viewDollarPay;
    this.viewWechatPay = viewWechatPay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAaPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAaPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here; attachment happens in addView, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_aa_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAaPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order and stop at the first null. If both tv_name and tv_submit were
    // absent, id would still hold tv_name when the block is left, so only that one is reported and
    // the later lookups never run.
    missingId: {
      id = R.id.cb_wallet;
      AppCompatCheckBox cbWallet = ViewBindings.findChildViewById(rootView, id);
      if (cbWallet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_paid_amount;
      TextView tvPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmount == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_amount;
      TextView tvUnpaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidAmount == null) {
        break missingId;
      }

      id = R.id.tv_wallet_amount;
      TextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.tv_wallet_empty;
      TextView tvWalletEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletEmpty == null) {
        break missingId;
      }

      id = R.id.view_ali_pay;
      LinearLayout viewAliPay = ViewBindings.findChildViewById(rootView, id);
      if (viewAliPay == null) {
        break missingId;
      }

      id = R.id.view_dollar_pay;
      FrameLayout viewDollarPay = ViewBindings.findChildViewById(rootView, id);
      if (viewDollarPay == null) {
        break missingId;
      }

      id = R.id.view_wechat_pay;
      LinearLayout viewWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (viewWechatPay == null) {
        break missingId;
      }

      // The root cast runs only after all eleven children are found. A root that is not a CardView
      // therefore surfaces as ClassCastException only when every child is present, and otherwise
      // the missing-id error comes first.
      return new ViewAaPaymentBinding((CardView) rootView, cbWallet, ivClose, tvName, tvPaidAmount,
          tvSubmit, tvUnpaidAmount, tvWalletAmount, tvWalletEmpty, viewAliPay, viewDollarPay,
          viewWechatPay);
    }
    // Reached only through a break. getResourceName turns the stored id into its
    // package:type/entry name for the message, and it throws Resources.NotFoundException instead
    // if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
