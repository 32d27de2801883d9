/*
 * Binds the activity_order_bill layout, a NestedScrollView root with plain views plus four
 * included sections. The included sections are exposed as their own binding types rather than as
 * views. bind looks up each id in order; for an included section it finds the container view and
 * immediately passes it to that type's bind, so the nested binding is built before any later id is
 * checked. The root fills both getRoot and the scrollView field, and the first absent id ends bind
 * with a NullPointerException naming it.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOrderBillBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the nested binding built from the included section, so callers reach that section's
   * views through this object rather than through a View.
   */
  @NonNull
  public final CardDeliveryNoteBinding cardNoteDelivery;

  @NonNull
  public final CardPreOrderNoteBinding cardNotePreOrder;

  @NonNull
  public final CardTakeoutNoteBinding cardRemarksTakeout;

  @NonNull
  public final ImageView ivPayment;

  @NonNull
  public final CardNoticeMessageBinding layoutCardNoticeMessage;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final CardView llCancelOrder;

  @NonNull
  public final CardView llInformation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBill;

  /**
   * Refers to the same object as rootView, since bind takes it from the root instead of searching
   * for it.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvCancelText1;

  @NonNull
  public final AppCompatTextView tvCancelText2;

  @NonNull
  public final AppCompatTextView tvCancelText3;

  /**
   * Private; it only stores what bind already checked, so every field is non-null in any instance.
   */
  private ActivityOrderBillBinding(@NonNull NestedScrollView rootView,
      @NonNull CardDeliveryNoteBinding cardNoteDelivery,
      @NonNull CardPreOrderNoteBinding cardNotePreOrder,
      @NonNull CardTakeoutNoteBinding cardRemarksTakeout, @NonNull ImageView ivPayment,
      @NonNull CardNoticeMessageBinding layoutCardNoticeMessage, @NonNull LinearLayout layoutTop,
      @NonNull CardView llCancelOrder, @NonNull CardView llInformation,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBill,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView tvCancelText1,
      @NonNull AppCompatTextView tvCancelText2, @NonNull AppCompatTextView tvCancelText3) {
    this.rootView = rootView;
    this.cardNoteDelivery = cardNoteDelivery;
    this.cardNotePreOrder = cardNotePreOrder;
    this.cardRemarksTakeout = cardRemarksTakeout;
    this.ivPayment = ivPayment;
    this.layoutCardNoticeMessage = layoutCardNoticeMessage;
    this.layoutTop = layoutTop;
    this.llCancelOrder = llCancelOrder;
    this.llInformation = llInformation;
    this.recyclerView = recyclerView;
    this.rlBill = rlBill;
    this.scrollView = scrollView;
    this.tvCancelText1 = tvCancelText1;
    this.tvCancelText2 = tvCancelText2;
    this.tvCancelText3 = tvCancelText3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; addView attaches it when asked and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_order_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderBillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_note_delivery;
      // Looked up as plain View because the included section's concrete type is handled by its own
      // binding; absence still breaks out with this id.
      View cardNoteDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cardNoteDelivery == null) {
        break missingId;
      }
      // Built right away, so whatever CardDeliveryNoteBinding.bind does with this view happens
      // before the remaining ids here are looked up.
      CardDeliveryNoteBinding binding_cardNoteDelivery = CardDeliveryNoteBinding.bind(cardNoteDelivery);

      id = R.id.card_note_pre_order;
      View cardNotePreOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardNotePreOrder == null) {
        break missingId;
      }
      CardPreOrderNoteBinding binding_cardNotePreOrder = CardPreOrderNoteBinding.bind(cardNotePreOrder);

      id = R.id.card_remarks_takeout;
      View cardRemarksTakeout = ViewBindings.findChildViewById(rootView, id);
      if (cardRemarksTakeout == null) {
        break missingId;
      }
      CardTakeoutNoteBinding binding_cardRemarksTakeout = CardTakeoutNoteBinding.bind(cardRemarksTakeout);

      id = R.id.iv_payment;
      ImageView ivPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivPayment == null) {
        break missingId;
      }

      id = R.id.layout_card_notice_message;
      // Same pattern as the other included sections: find the container as a View, then wrap it in
      // its binding at once.
      View layoutCardNoticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardNoticeMessage == null) {
        break missingId;
      }
      CardNoticeMessageBinding binding_layoutCardNoticeMessage = CardNoticeMessageBinding.bind(layoutCardNoticeMessage);

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_cancel_order;
      CardView llCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (llCancelOrder == null) {
        break missingId;
      }

      id = R.id.ll_information;
      CardView llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bill;
      RelativeLayout rlBill = ViewBindings.findChildViewById(rootView, id);
      if (rlBill == null) {
        break missingId;
      }

      // Taken straight from the root rather than looked up by id; this cast runs before the
      // cancel-text lookups, so a root that is not a NestedScrollView throws ClassCastException
      // before tv_cancel_text_1 is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The three cancel texts are checked in order 1, 2, 3; if text 2 is missing, text 3 is never
      // searched.
      id = R.id.tv_cancel_text_1;
      AppCompatTextView tvCancelText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelText1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_text_2;
      AppCompatTextView tvCancelText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelText2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel_text_3;
      AppCompatTextView tvCancelText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelText3 == null) {
        break missingId;
      }

      // Casts the root again for the rootView field; it succeeds whenever the earlier cast did,
      // since both casts apply to the same object.
      return new ActivityOrderBillBinding((NestedScrollView) rootView, binding_cardNoteDelivery,
          binding_cardNotePreOrder, binding_cardRemarksTakeout, ivPayment,
          binding_layoutCardNoticeMessage, layoutTop, llCancelOrder, llInformation, recyclerView,
          rlBill, scrollView, tvCancelText1, tvCancelText2, tvCancelText3);
    }
    // Reached only through a break; the message carries the resource name of the first id that was
    // not found, whether it was a plain view or an included section's container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
