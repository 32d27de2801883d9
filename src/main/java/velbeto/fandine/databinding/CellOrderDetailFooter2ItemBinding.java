/*
 * Holds direct, typed references to the child views of the cell_order_detail_footer2_item layout
 * so callers can read and update them without looking them up again. Both inflate overloads
 * inflate that layout and pass its root to bind. bind finds each of the thirty-three child views
 * by id, stops at the first one not found and throws a NullPointerException naming it, and
 * otherwise hands them all to the private constructor. Every field is final and set once there, so
 * a binding either has every view or is never created.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;

/**
 * Implements ViewBinding so getRoot can be called through that interface; the constructor is
 * private, so instances come only from bind or the inflate overloads that call it.
 */
public final class CellOrderDetailFooter2ItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed LinearLayout because bind casts the given
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Editable field; tvDiscountCode below is a separate TextView bound under a different id, so the
   * two are distinct views.
   */
  @NonNull
  public final EditText etDiscountCode;

  /**
   * Comes from the com.warkiz.widget library, as does seekBarTip; both are found from the root
   * like every other field, wherever they sit in the tree.
   */
  @NonNull
  public final IndicatorStayLayout indicatorLayout;

  @NonNull
  public final RelativeLayout llDeliveryFeePromotion;

  @NonNull
  public final LinearLayout llDeliveryInfo;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final RelativeLayout llGroupSaving;

  @NonNull
  public final RelativeLayout llLiquorTaxes;

  @NonNull
  public final LinearLayout llNaInfo;

  @NonNull
  public final LinearLayout llSavings;

  @NonNull
  public final LinearLayout llTax;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RelativeLayout llWalletPay;

  @NonNull
  public final RelativeLayout rlDiscountSubmit;

  @NonNull
  public final RelativeLayout rlDiscountUnsubmit;

  @NonNull
  public final IndicatorSeekBar seekBarTip;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDeliveryFee;

  @NonNull
  public final TextView tvDeliveryFeePromotion;

  @NonNull
  public final TextView tvDiscountCode;

  @NonNull
  public final TextView tvDiscountLabel;

  @NonNull
  public final TextView tvDiscountMoney;

  @NonNull
  public final TextView tvDiscountSave;

  @NonNull
  public final TextView tvDiscountSubmit;

  @NonNull
  public final TextView tvDiscountTip;

  @NonNull
  public final TextView tvFinalSaleNotice;

  @NonNull
  public final TextView tvGroupSaving;

  @NonNull
  public final TextView tvLiquorTax;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTaxTitle;

  /**
   * An EditText despite the tv prefix of its name; code that uses it only as a TextView still
   * works, since EditText extends TextView.
   */
  @NonNull
  public final EditText tvTipAmount;

  @NonNull
  public final TextView tvTipHint;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the binding.
   */
  @NonNull
  public final View viewDividerTax;

  @NonNull
  public final View viewWalletDivider;

  /**
   * Stores its arguments without checks, because bind has already rejected every null before
   * calling it.
   */
  private CellOrderDetailFooter2ItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDiscountCode, @NonNull IndicatorStayLayout indicatorLayout,
      @NonNull RelativeLayout llDeliveryFeePromotion, @NonNull LinearLayout llDeliveryInfo,
      @NonNull LinearLayout llDiscount, @NonNull RelativeLayout llGroupSaving,
      @NonNull RelativeLayout llLiquorTaxes, @NonNull LinearLayout llNaInfo,
      @NonNull LinearLayout llSavings, @NonNull LinearLayout llTax, @NonNull LinearLayout llTip,
      @NonNull RelativeLayout llWalletPay, @NonNull RelativeLayout rlDiscountSubmit,
      @NonNull RelativeLayout rlDiscountUnsubmit, @NonNull IndicatorSeekBar seekBarTip,
      @NonNull TextView tvCurrency, @NonNull TextView tvDeliveryFee,
      @NonNull TextView tvDeliveryFeePromotion, @NonNull TextView tvDiscountCode,
      @NonNull TextView tvDiscountLabel, @NonNull TextView tvDiscountMoney,
      @NonNull TextView tvDiscountSave, @NonNull TextView tvDiscountSubmit,
      @NonNull TextView tvDiscountTip, @NonNull TextView tvFinalSaleNotice,
      @NonNull TextView tvGroupSaving, @NonNull TextView tvLiquorTax, @NonNull TextView tvTax,
      @NonNull TextView tvTaxTitle, @NonNull EditText tvTipAmount, @NonNull TextView tvTipHint,
      @NonNull View viewDividerTax, @NonNull View viewWalletDivider) {
    this.rootView = rootView;
    this.etDiscountCode = etDiscountCode;
    this.indicatorLayout = indicatorLayout;
    this.llDeliveryFeePromotion = llDeliveryFeePromotion;
    this.llDeliveryInfo = llDeliveryInfo;
    this.llDiscount = llDiscount;
    this.llGroupSaving = llGroupSaving;
    this.llLiquorTaxes = llLiquorTaxes;
    this.llNaInfo = llNaInfo;
    this.llSavings = llSavings;
    this.llTax = llTax;
    this.llTip = llTip;
    this.llWalletPay = llWalletPay;
    this.rlDiscountSubmit = rlDiscountSubmit;
    this.rlDiscountUnsubmit = rlDiscountUnsubmit;
    this.seekBarTip = seekBarTip;
    this.tvCurrency = tvCurrency;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvDeliveryFeePromotion = tvDeliveryFeePromotion;
    this.tvDiscountCode = tvDiscountCode;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvDiscountMoney = tvDiscountMoney;
    this.tvDiscountSave = tvDiscountSave;
    this.tvDiscountSubmit = tvDiscountSubmit;
    this.tvDiscountTip = tvDiscountTip;
    this.tvFinalSaleNotice = tvFinalSaleNotice;
    this.tvGroupSaving = tvGroupSaving;
    this.tvLiquorTax = tvLiquorTax;
    this.tvTax = tvTax;
    this.tvTaxTitle = tvTaxTitle;
    this.tvTipAmount = tvTipAmount;
    this.tvTipHint = tvTipHint;
    this.viewDividerTax = viewDividerTax;
    this.viewWalletDivider = viewWalletDivider;
  }

  /**
   * Returns the same LinearLayout that bind received; after inflate(inflater) it has no parent
   * until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are ignored because no parent
   * supplies LayoutParams for them.
   */
  @NonNull
  public static CellOrderDetailFooter2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOrderDetailFooter2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams from that
    // parent while still returning the layout's own root, which bind needs; passing true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.cell_order_detail_footer2_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root that was inflated elsewhere; that root must be a LinearLayout, or the cast
   * at construction throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static CellOrderDetailFooter2ItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // The labelled block lets each failed lookup jump to the single throw below; id is assigned
    // before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.et_discount_code;
      // findChildViewById searches the root's descendants and returns null when none has this id;
      // its result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      EditText etDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (etDiscountCode == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      IndicatorStayLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.ll_delivery_fee_promotion;
      RelativeLayout llDeliveryFeePromotion = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryFeePromotion == null) {
        break missingId;
      }

      id = R.id.ll_delivery_info;
      LinearLayout llDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.ll_discount;
      LinearLayout llDiscount = ViewBindings.findChildViewById(rootView, id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.ll_group_saving;
      RelativeLayout llGroupSaving = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSaving == null) {
        break missingId;
      }

      id = R.id.ll_liquor_taxes;
      RelativeLayout llLiquorTaxes = ViewBindings.findChildViewById(rootView, id);
      if (llLiquorTaxes == null) {
        break missingId;
      }

      id = R.id.ll_na_info;
      LinearLayout llNaInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNaInfo == null) {
        break missingId;
      }

      id = R.id.ll_savings;
      LinearLayout llSavings = ViewBindings.findChildViewById(rootView, id);
      if (llSavings == null) {
        break missingId;
      }

      id = R.id.ll_tax;
      LinearLayout llTax = ViewBindings.findChildViewById(rootView, id);
      if (llTax == null) {
        break missingId;
      }

      id = R.id.ll_tip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.ll_wallet_pay;
      RelativeLayout llWalletPay = ViewBindings.findChildViewById(rootView, id);
      if (llWalletPay == null) {
        break missingId;
      }

      id = R.id.rl_discount_submit;
      RelativeLayout rlDiscountSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountSubmit == null) {
        break missingId;
      }

      id = R.id.rl_discount_unsubmit;
      RelativeLayout rlDiscountUnsubmit = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountUnsubmit == null) {
        break missingId;
      }

      // This id is spelled seekBarTip rather than in snake_case, so a rename in the layout must be
      // matched here exactly.
      id = R.id.seekBarTip;
      IndicatorSeekBar seekBarTip = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTip == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_delivery_fee;
      TextView tvDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tv_delivery_fee_promotion;
      TextView tvDeliveryFeePromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryFeePromotion == null) {
        break missingId;
      }

      id = R.id.tv_discount_code;
      TextView tvDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountCode == null) {
        break missingId;
      }

      id = R.id.tv_discount_label;
      TextView tvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_discount_money;
      TextView tvDiscountMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountMoney == null) {
        break missingId;
      }

      id = R.id.tv_discount_save;
      TextView tvDiscountSave = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountSave == null) {
        break missingId;
      }

      id = R.id.tv_discount_submit;
      TextView tvDiscountSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountSubmit == null) {
        break missingId;
      }

      id = R.id.tv_discount_tip;
      TextView tvDiscountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTip == null) {
        break missingId;
      }

      id = R.id.tv_final_sale_notice;
      TextView tvFinalSaleNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalSaleNotice == null) {
        break missingId;
      }

      id = R.id.tv_group_saving;
      TextView tvGroupSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSaving == null) {
        break missingId;
      }

      id = R.id.tv_liquor_tax;
      TextView tvLiquorTax = ViewBindings.findChildViewById(rootView, id);
      if (tvLiquorTax == null) {
        break missingId;
      }

      id = R.id.tv_tax;
      TextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tv_tax_title;
      TextView tvTaxTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaxTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_amount;
      // Looked up as an EditText, so a plain TextView under tv_tip_amount in the layout fails the
      // cast here.
      EditText tvTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTipAmount == null) {
        break missingId;
      }

      id = R.id.tv_tip_hint;
      TextView tvTipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTipHint == null) {
        break missingId;
      }

      id = R.id.view_divider_tax;
      // Found as a plain View, so this check only fails when no view at all carries the id.
      View viewDividerTax = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerTax == null) {
        break missingId;
      }

      id = R.id.view_wallet_divider;
      View viewWalletDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewWalletDivider == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the argument order must match the constructor's
      // parameters, because many neighbours share a type (the run of TextViews) and a swap would
      // still compile.
      return new CellOrderDetailFooter2ItemBinding((LinearLayout) rootView, etDiscountCode,
          indicatorLayout, llDeliveryFeePromotion, llDeliveryInfo, llDiscount, llGroupSaving,
          llLiquorTaxes, llNaInfo, llSavings, llTax, llTip, llWalletPay, rlDiscountSubmit,
          rlDiscountUnsubmit, seekBarTip, tvCurrency, tvDeliveryFee, tvDeliveryFeePromotion,
          tvDiscountCode, tvDiscountLabel, tvDiscountMoney, tvDiscountSave, tvDiscountSubmit,
          tvDiscountTip, tvFinalSaleNotice, tvGroupSaving, tvLiquorTax, tvTax, tvTaxTitle,
          tvTipAmount, tvTipHint, viewDividerTax, viewWalletDivider);
    }
    // Reached only through a break. getResourceName gives the full name, e.g.
    // "velbeto.fandine:id/tv_tax", so the message names the missing view rather than a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of these ids fails here, at bind time, rather than later through a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
