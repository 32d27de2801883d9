/*
 * Wraps the view_refund_item layout, a LinearLayout root, in an object with final fields for a
 * nested LinearLayout and sixteen TextViews. Either inflate overload inflates the layout,
 * optionally attaches it, and hands the root to bind. bind checks all seventeen children one by
 * one in the order the fields are declared and stops at the first one absent with a
 * NullPointerException naming it. A returned object therefore has every field non-null and holds
 * nothing but view references, so callers can write texts into any field without null checks.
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

public final class ViewRefundItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found by id under the root, separate from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderNumberContent;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReasonContent;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvRefundAmountFloat;

  @NonNull
  public final TextView tvRefundAmountSymbol;

  @NonNull
  public final TextView tvRefundStates;

  @NonNull
  public final TextView tvRefundToAli;

  @NonNull
  public final TextView tvRefundToAliAmount;

  @NonNull
  public final TextView tvRefundToFandine;

  @NonNull
  public final TextView tvRefundToFandineAmount;

  @NonNull
  public final TextView tvRefundToWechat;

  @NonNull
  public final TextView tvRefundToWechatAmount;

  /**
   * All sixteen text parameters share the type TextView and are matched only by position, so the
   * argument order in bind must follow this list exactly; a swapped pair still compiles but fills
   * the wrong fields.
   */
  private ViewRefundItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItems,
      @NonNull TextView tvCopy, @NonNull TextView tvDate, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderNumberContent, @NonNull TextView tvReason,
      @NonNull TextView tvReasonContent, @NonNull TextView tvRefundAmount,
      @NonNull TextView tvRefundAmountFloat, @NonNull TextView tvRefundAmountSymbol,
      @NonNull TextView tvRefundStates, @NonNull TextView tvRefundToAli,
      @NonNull TextView tvRefundToAliAmount, @NonNull TextView tvRefundToFandine,
      @NonNull TextView tvRefundToFandineAmount, @NonNull TextView tvRefundToWechat,
      @NonNull TextView tvRefundToWechatAmount) {
    this.rootView = rootView;
    this.llItems = llItems;
    this.tvCopy = tvCopy;
    this.tvDate = tvDate;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderNumberContent = tvOrderNumberContent;
    this.tvReason = tvReason;
    this.tvReasonContent = tvReasonContent;
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefundAmountFloat = tvRefundAmountFloat;
    this.tvRefundAmountSymbol = tvRefundAmountSymbol;
    this.tvRefundStates = tvRefundStates;
    this.tvRefundToAli = tvRefundToAli;
    this.tvRefundToAliAmount = tvRefundToAliAmount;
    this.tvRefundToFandine = tvRefundToFandine;
    this.tvRefundToFandineAmount = tvRefundToFandineAmount;
    this.tvRefundToWechat = tvRefundToWechat;
    this.tvRefundToWechatAmount = tvRefundToWechatAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefundItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container LayoutParams apply until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRefundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false because inflating with it true returns the parent, while bind must cast
    // and search the LinearLayout root.
    View root = inflater.inflate(R.layout.view_refund_item, parent, false);
    // A true flag with a null parent throws NullPointerException at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRefundItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the seventeen lookups writes its id into id first, so on any break id holds exactly
    // the child that failed; children after it are never searched.
    missingId: {
      // ll_items is checked first, so when it is missing the message names it no matter which
      // other children are also absent.
      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_number_content;
      TextView tvOrderNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumberContent == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_reason_content;
      TextView tvReasonContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonContent == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount;
      TextView tvRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount_float;
      TextView tvRefundAmountFloat = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAmountFloat == null) {
        break missingId;
      }

      id = R.id.tv_refund_amount_symbol;
      TextView tvRefundAmountSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAmountSymbol == null) {
        break missingId;
      }

      id = R.id.tv_refund_states;
      TextView tvRefundStates = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundStates == null) {
        break missingId;
      }

      id = R.id.tv_refund_to_ali;
      TextView tvRefundToAli = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundToAli == null) {
        break missingId;
      }

      id = R.id.tv_refund_to_ali_amount;
      TextView tvRefundToAliAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundToAliAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_to_fandine;
      TextView tvRefundToFandine = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundToFandine == null) {
        break missingId;
      }

      id = R.id.tv_refund_to_fandine_amount;
      TextView tvRefundToFandineAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundToFandineAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_to_wechat;
      TextView tvRefundToWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundToWechat == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all seventeen children were found.
      id = R.id.tv_refund_to_wechat_amount;
      TextView tvRefundToWechatAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundToWechatAmount == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws ClassCastException rather than
      // the missing-id exception.
      return new ViewRefundItemBinding((LinearLayout) rootView, llItems, tvCopy, tvDate,
          tvOrderNumber, tvOrderNumberContent, tvReason, tvReasonContent, tvRefundAmount,
          tvRefundAmountFloat, tvRefundAmountSymbol, tvRefundStates, tvRefundToAli,
          tvRefundToAliAmount, tvRefundToFandine, tvRefundToFandineAmount, tvRefundToWechat,
          tvRefundToWechatAmount);
    }
    // Example: if the first ten children are found but tv_refund_to_ali is absent, id is
    // R.id.tv_refund_to_ali here, and its resource name from the root's Resources ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
