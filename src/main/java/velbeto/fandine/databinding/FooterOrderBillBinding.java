/*
 * Binds footer_order_bill, a LinearLayout root holding ten included rows and three plain Yueba
 * views. Each row is wrapped in its own ViewTitleContentBinding. The three Yueba views are a
 * LinearLayout and two TextViews. bind walks the thirteen ids in declaration order and wraps each
 * included row as soon as it is found, before the next lookup. The first missing id stops the walk
 * and is reported by resource name in a NullPointerException; otherwise the private constructor
 * receives the ten wrappers and the three plain views.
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

public final class FooterOrderBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each layout* field is a ViewTitleContentBinding rather than a View, so callers work through
   * that binding instead of the raw row view found by this id.
   */
  @NonNull
  public final ViewTitleContentBinding layoutDeliveryFee;

  @NonNull
  public final ViewTitleContentBinding layoutDeliveryFeeSaving;

  @NonNull
  public final ViewTitleContentBinding layoutDiscountCode;

  @NonNull
  public final ViewTitleContentBinding layoutGoldDollar;

  @NonNull
  public final ViewTitleContentBinding layoutGroupDiscount;

  @NonNull
  public final ViewTitleContentBinding layoutLiquorTaxes;

  @NonNull
  public final ViewTitleContentBinding layoutSavings;

  @NonNull
  public final ViewTitleContentBinding layoutSubtotal;

  @NonNull
  public final ViewTitleContentBinding layoutTaxes;

  @NonNull
  public final ViewTitleContentBinding layoutTotal;

  /**
   * The three Yueba fields are plain views, stored as found and not wrapped in another binding.
   */
  @NonNull
  public final LinearLayout llYuebaAmount;

  @NonNull
  public final TextView tvYuebaIncludeRemain;

  @NonNull
  public final TextView tvYuebaPayAmount;

  /**
   * Private; bind is the only caller and passes wrappers already built for all ten rows.
   */
  private FooterOrderBillBinding(@NonNull LinearLayout rootView,
      @NonNull ViewTitleContentBinding layoutDeliveryFee,
      @NonNull ViewTitleContentBinding layoutDeliveryFeeSaving,
      @NonNull ViewTitleContentBinding layoutDiscountCode,
      @NonNull ViewTitleContentBinding layoutGoldDollar,
      @NonNull ViewTitleContentBinding layoutGroupDiscount,
      @NonNull ViewTitleContentBinding layoutLiquorTaxes,
      @NonNull ViewTitleContentBinding layoutSavings,
      @NonNull ViewTitleContentBinding layoutSubtotal, @NonNull ViewTitleContentBinding layoutTaxes,
      @NonNull ViewTitleContentBinding layoutTotal, @NonNull LinearLayout llYuebaAmount,
      @NonNull TextView tvYuebaIncludeRemain, @NonNull TextView tvYuebaPayAmount) {
    this.rootView = rootView;
    this.layoutDeliveryFee = layoutDeliveryFee;
    this.layoutDeliveryFeeSaving = layoutDeliveryFeeSaving;
    this.layoutDiscountCode = layoutDiscountCode;
    this.layoutGoldDollar = layoutGoldDollar;
    this.layoutGroupDiscount = layoutGroupDiscount;
    this.layoutLiquorTaxes = layoutLiquorTaxes;
    this.layoutSavings = layoutSavings;
    this.layoutSubtotal = layoutSubtotal;
    this.layoutTaxes = layoutTaxes;
    this.layoutTotal = layoutTotal;
    this.llYuebaAmount = llYuebaAmount;
    this.tvYuebaIncludeRemain = tvYuebaIncludeRemain;
    this.tvYuebaPayAmount = tvYuebaPayAmount;
  }

  /**
   * Returns the LinearLayout root that was given to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached, and the root's layout params
   * are not resolved against a parent.
   */
  @NonNull
  public static FooterOrderBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterOrderBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps build LayoutParams, but attaching is explicit below; attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.footer_order_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterOrderBillBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      // Rows are found as plain View because each one is handed straight to
      // ViewTitleContentBinding.bind.
      id = R.id.layout_delivery_fee;
      View layoutDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryFee == null) {
        break missingId;
      }
      // Built before the next lookup, so if for instance layout_total is missing, the nine rows
      // before it have already been passed to ViewTitleContentBinding.bind when the exception is
      // thrown.
      ViewTitleContentBinding binding_layoutDeliveryFee = ViewTitleContentBinding.bind(layoutDeliveryFee);

      id = R.id.layout_delivery_fee_saving;
      View layoutDeliveryFeeSaving = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryFeeSaving == null) {
        break missingId;
      }
      ViewTitleContentBinding binding_layoutDeliveryFeeSaving = ViewTitleContentBinding.bind(layoutDeliveryFeeSaving);

      id = R.id.layout_discount_code;
      View layoutDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscountCode == null) {
        break missingId;
      }
      ViewTitleContentBinding binding_layoutDiscountCode = ViewTitleContentBinding.bind(layoutDiscountCode);

      id = R.id.layout_gold_dollar;
      View layoutGoldDollar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldDollar == null) {
        break missingId;
      }
      ViewTitleContentBinding binding_layoutGoldDollar = ViewTitleContentBinding.bind(layoutGoldDollar);

      id = R.id.layout_group_discount;
      View layoutGroupDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupDiscount == null) {
        break missingId;
      }
      ViewTitleContentBinding binding_layoutGroupDiscount = ViewTitleContentBinding.bind(layoutGroupDiscount);

      id = R.id.layout_liquor_taxes;
      View layoutLiquorTaxes = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiquorTaxes == null) {
        break missingId;
      }
      ViewTitleContentBinding binding_layoutLiquorTaxes = ViewTitleContentBinding.bind(layoutLiquorTaxes);

      id = R.id.layout_savings;
      View layoutSavings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSavings == null) {
        break missingId;
      }
      ViewTitleContentBinding binding_layoutSavings = ViewTitleContentBinding.bind(layoutSavings);

      id = R.id.layout_subtotal;
      View layoutSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubtotal == null) {
        break missingId;
      }
      ViewTitleContentBinding binding_layoutSubtotal = ViewTitleContentBinding.bind(layoutSubtotal);

      id = R.id.layout_taxes;
      View layoutTaxes = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaxes == null) {
        break missingId;
      }
      ViewTitleContentBinding binding_layoutTaxes = ViewTitleContentBinding.bind(layoutTaxes);

      id = R.id.layout_total;
      View layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }
      ViewTitleContentBinding binding_layoutTotal = ViewTitleContentBinding.bind(layoutTotal);

      // From here the remaining three views are stored as found, with no wrapper.
      id = R.id.ll_yueba_amount;
      LinearLayout llYuebaAmount = ViewBindings.findChildViewById(rootView, id);
      if (llYuebaAmount == null) {
        break missingId;
      }

      id = R.id.tv_yueba_include_remain;
      TextView tvYuebaIncludeRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvYuebaIncludeRemain == null) {
        break missingId;
      }

      id = R.id.tv_yueba_pay_amount;
      TextView tvYuebaPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvYuebaPayAmount == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires a LinearLayout root.
      return new FooterOrderBillBinding((LinearLayout) rootView, binding_layoutDeliveryFee,
          binding_layoutDeliveryFeeSaving, binding_layoutDiscountCode, binding_layoutGoldDollar,
          binding_layoutGroupDiscount, binding_layoutLiquorTaxes, binding_layoutSavings,
          binding_layoutSubtotal, binding_layoutTaxes, binding_layoutTotal, llYuebaAmount,
          tvYuebaIncludeRemain, tvYuebaPayAmount);
    }
    // For example, a missing layout_savings yields a message ending in :id/layout_savings, and
    // because the checks are sequential no later id is reported alongside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
