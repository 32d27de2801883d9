/*
 * Maps the past order cell layout, whose root is a ConstraintLayout, to typed fields: order
 * status, date and totals, a set of action text views, and containers for the shop list and
 * restaurant row. inflate always delegates to bind, which walks the required IDs in the order the
 * fields are declared, stops at the first absent one and reports it by resource name. clGoToBill
 * is not looked up by ID; it is the root view itself, so callers reach the same ConstraintLayout
 * through either clGoToBill or getRoot.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellChinaPastOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The btn fields are TextView instances, so only TextView methods are available on them without
   * a cast.
   */
  @NonNull
  public final TextView btnApplyAfterSale;

  @NonNull
  public final TextView btnCancelOrder;

  @NonNull
  public final TextView btnExpress;

  @NonNull
  public final TextView btnOrderConfirm;

  @NonNull
  public final TextView btnReOrder;

  @NonNull
  public final TextView btnRefundDetails;

  @NonNull
  public final TextView cancelOrderText;

  /**
   * Same object as rootView; no child with its own ID is searched for this field.
   */
  @NonNull
  public final ConstraintLayout clGoToBill;

  @NonNull
  public final ImageView ivIconShop;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final LinearLayout llRestaurant;

  /**
   * bind only checks that this container exists and does not look at its children.
   */
  @NonNull
  public final LinearLayout llShopList;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final TextView tvShopTotal;

  @NonNull
  public final TextView tvTakeOut;

  /**
   * Both dividers are plain Views and are required like every other child. A layout lacking
   * view_divider2 fails at the very last check, after seventeen earlier ID lookups.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  private CellChinaPastOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnApplyAfterSale, @NonNull TextView btnCancelOrder,
      @NonNull TextView btnExpress, @NonNull TextView btnOrderConfirm,
      @NonNull TextView btnReOrder, @NonNull TextView btnRefundDetails,
      @NonNull TextView cancelOrderText, @NonNull ConstraintLayout clGoToBill,
      @NonNull ImageView ivIconShop, @NonNull LinearLayout llOperation,
      @NonNull LinearLayout llRestaurant, @NonNull LinearLayout llShopList,
      @NonNull TextView tvDate, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvRestaurantName, @NonNull TextView tvShopTotal,
      @NonNull TextView tvTakeOut, @NonNull View viewDivider1, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.btnApplyAfterSale = btnApplyAfterSale;
    this.btnCancelOrder = btnCancelOrder;
    this.btnExpress = btnExpress;
    this.btnOrderConfirm = btnOrderConfirm;
    this.btnReOrder = btnReOrder;
    this.btnRefundDetails = btnRefundDetails;
    this.cancelOrderText = cancelOrderText;
    this.clGoToBill = clGoToBill;
    this.ivIconShop = ivIconShop;
    this.llOperation = llOperation;
    this.llRestaurant = llRestaurant;
    this.llShopList = llShopList;
    this.tvDate = tvDate;
    this.tvOrderStatus = tvOrderStatus;
    this.tvRestaurantName = tvRestaurantName;
    this.tvShopTotal = tvShopTotal;
    this.tvTakeOut = tvTakeOut;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that clGoToBill holds.
    return rootView;
  }

  @NonNull
  public static CellChinaPastOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent-derived layout params, which the caller attaches
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellChinaPastOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching is deferred to the explicit addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_china_past_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellChinaPastOrderBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // id keeps the value set just before each search, so a break leaves it naming the absent
    // child. With ll_operation and tv_date both missing, the message reports ll_operation because
    // it is checked earlier.
    missingId: {
      id = R.id.btn_apply_after_sale;
      TextView btnApplyAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyAfterSale == null) {
        break missingId;
      }

      id = R.id.btn_cancel_order;
      TextView btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btn_express;
      TextView btnExpress = ViewBindings.findChildViewById(rootView, id);
      if (btnExpress == null) {
        break missingId;
      }

      id = R.id.btn_order_confirm;
      TextView btnOrderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderConfirm == null) {
        break missingId;
      }

      id = R.id.btn_re_order;
      TextView btnReOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnReOrder == null) {
        break missingId;
      }

      id = R.id.btn_refund_details;
      TextView btnRefundDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnRefundDetails == null) {
        break missingId;
      }

      id = R.id.cancel_order_text;
      TextView cancelOrderText = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderText == null) {
        break missingId;
      }

      // This cast sits between the lookups but searches for nothing. A root that is not a
      // ConstraintLayout throws ClassCastException here, but only after the seven btn and cancel
      // text lookups have succeeded.
      ConstraintLayout clGoToBill = (ConstraintLayout) rootView;

      id = R.id.iv_icon_shop;
      ImageView ivIconShop = ViewBindings.findChildViewById(rootView, id);
      if (ivIconShop == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.ll_restaurant;
      LinearLayout llRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (llRestaurant == null) {
        break missingId;
      }

      id = R.id.ll_shop_list;
      LinearLayout llShopList = ViewBindings.findChildViewById(rootView, id);
      if (llShopList == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_shop_total;
      TextView tvShopTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvShopTotal == null) {
        break missingId;
      }

      id = R.id.tv_take_out;
      TextView tvTakeOut = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeOut == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. The earlier cast has already passed on the
      // same object, so this one cannot fail.
      return new CellChinaPastOrderBinding((ConstraintLayout) rootView, btnApplyAfterSale,
          btnCancelOrder, btnExpress, btnOrderConfirm, btnReOrder, btnRefundDetails,
          cancelOrderText, clGoToBill, ivIconShop, llOperation, llRestaurant, llShopList, tvDate,
          tvOrderStatus, tvRestaurantName, tvShopTotal, tvTakeOut, viewDivider1, viewDivider2);
    }
    // Resolves the numeric id to its full resource name, of the form package:id/tv_shop_total, for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
