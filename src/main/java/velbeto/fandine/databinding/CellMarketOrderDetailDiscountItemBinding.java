/*
 * Holds typed references to the child views of the order-detail discount cell, whose root is a
 * LinearLayout, so callers reach the discount code, invoice, delivery fee, savings and wallet
 * widgets without repeated lookups. Either inflate overload creates the layout and hands the new
 * root to bind. bind looks up each required id in a fixed order and passes all results to the
 * private constructor. If any id is absent, bind stops at the first missing one and throws a
 * NullPointerException carrying that resource name, so a partly filled binding is never returned.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellMarketOrderDetailDiscountItemBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed only through getRoot; bind casts the
   * root it receives to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field below is assigned once from a successful lookup in bind, so none is
   * null on a returned binding. Each field's type is the type its lookup was cast to, which need
   * not match a name prefix, as with the ll-named fields declared as RelativeLayout.
   */
  @NonNull
  public final CardView cardInvoice;

  @NonNull
  public final EditText etDiscountCode;

  @NonNull
  public final EditText etInvoiceTitle;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final EditText etTaxNumber;

  @NonNull
  public final RelativeLayout llDeliveryFeePromotion;

  @NonNull
  public final LinearLayout llDeliveryInfo;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final RelativeLayout llGroupSaving;

  @NonNull
  public final LinearLayout llSavings;

  @NonNull
  public final RelativeLayout llWalletPay;

  @NonNull
  public final RadioButton rbCompany;

  @NonNull
  public final RadioButton rbPersonal;

  @NonNull
  public final RadioGroup rgInvoiceType;

  @NonNull
  public final RelativeLayout rlDiscountSave;

  @NonNull
  public final RelativeLayout rlDiscountSubmit;

  @NonNull
  public final RelativeLayout rlDiscountUnsubmit;

  @NonNull
  public final SwitchCompat switchNeedInvoice;

  @NonNull
  public final TableRow trInvoiceTitle;

  @NonNull
  public final TableRow trInvoiceType;

  @NonNull
  public final TableRow trTaxNumber;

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
  public final TextView tvGroupSaving;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewWalletDivider;

  /**
   * Private, so bind is the only way to build an instance; the constructor does no checking of its
   * own and stores each argument as given.
   */
  private CellMarketOrderDetailDiscountItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardInvoice, @NonNull EditText etDiscountCode,
      @NonNull EditText etInvoiceTitle, @NonNull EditText etRemark, @NonNull EditText etTaxNumber,
      @NonNull RelativeLayout llDeliveryFeePromotion, @NonNull LinearLayout llDeliveryInfo,
      @NonNull LinearLayout llDiscount, @NonNull RelativeLayout llGroupSaving,
      @NonNull LinearLayout llSavings, @NonNull RelativeLayout llWalletPay,
      @NonNull RadioButton rbCompany, @NonNull RadioButton rbPersonal,
      @NonNull RadioGroup rgInvoiceType, @NonNull RelativeLayout rlDiscountSave,
      @NonNull RelativeLayout rlDiscountSubmit, @NonNull RelativeLayout rlDiscountUnsubmit,
      @NonNull SwitchCompat switchNeedInvoice, @NonNull TableRow trInvoiceTitle,
      @NonNull TableRow trInvoiceType, @NonNull TableRow trTaxNumber,
      @NonNull TextView tvDeliveryFee, @NonNull TextView tvDeliveryFeePromotion,
      @NonNull TextView tvDiscountCode, @NonNull TextView tvDiscountLabel,
      @NonNull TextView tvDiscountMoney, @NonNull TextView tvDiscountSave,
      @NonNull TextView tvDiscountSubmit, @NonNull TextView tvDiscountTip,
      @NonNull TextView tvGroupSaving, @NonNull TextView tvMessage, @NonNull View viewDivider1,
      @NonNull View viewDivider2, @NonNull View viewDivider3, @NonNull View viewWalletDivider) {
    this.rootView = rootView;
    this.cardInvoice = cardInvoice;
    this.etDiscountCode = etDiscountCode;
    this.etInvoiceTitle = etInvoiceTitle;
    this.etRemark = etRemark;
    this.etTaxNumber = etTaxNumber;
    this.llDeliveryFeePromotion = llDeliveryFeePromotion;
    this.llDeliveryInfo = llDeliveryInfo;
    this.llDiscount = llDiscount;
    this.llGroupSaving = llGroupSaving;
    this.llSavings = llSavings;
    this.llWalletPay = llWalletPay;
    this.rbCompany = rbCompany;
    this.rbPersonal = rbPersonal;
    this.rgInvoiceType = rgInvoiceType;
    this.rlDiscountSave = rlDiscountSave;
    this.rlDiscountSubmit = rlDiscountSubmit;
    this.rlDiscountUnsubmit = rlDiscountUnsubmit;
    this.switchNeedInvoice = switchNeedInvoice;
    this.trInvoiceTitle = trInvoiceTitle;
    this.trInvoiceType = trInvoiceType;
    this.trTaxNumber = trTaxNumber;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvDeliveryFeePromotion = tvDeliveryFeePromotion;
    this.tvDiscountCode = tvDiscountCode;
    this.tvDiscountLabel = tvDiscountLabel;
    this.tvDiscountMoney = tvDiscountMoney;
    this.tvDiscountSave = tvDiscountSave;
    this.tvDiscountSubmit = tvDiscountSubmit;
    this.tvDiscountTip = tvDiscountTip;
    this.tvGroupSaving = tvGroupSaving;
    this.tvMessage = tvMessage;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewWalletDivider = viewWalletDivider;
  }

  /**
   * Returns the same root view that was passed to bind, typed as LinearLayout, for callers to
   * place in a container when it was not attached during inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes have no parent
   * to build LayoutParams from; use the three-argument form when a container is known.
   */
  @NonNull
  public static CellMarketOrderDetailDiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies LayoutParams for the root even if attachToParent is false.
   */
  @NonNull
  public static CellMarketOrderDetailDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below, because LayoutInflater
    // returns the parent rather than the new view when it attaches, and bind needs the new view
    // itself.
    View root = inflater.inflate(R.layout.cell_market_order_detail_discount_item, parent, false);
    // With attachToParent true the caller must pass a non-null parent; a null one makes the
    // addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for each required id with ViewBindings.findChildViewById and builds
   * the binding only when all are found. rootView must be the inflated layout's root, since the
   * final cast requires a LinearLayout.
   */
  @NonNull
  public static CellMarketOrderDetailDiscountItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the id that failed.
    // Lookups run in a fixed order and the first miss wins: if both et_remark and tv_message were
    // absent, the error would name et_remark, because it is checked earlier.
    missingId: {
      id = R.id.card_invoice;
      CardView cardInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cardInvoice == null) {
        break missingId;
      }

      id = R.id.et_discount_code;
      EditText etDiscountCode = ViewBindings.findChildViewById(rootView, id);
      if (etDiscountCode == null) {
        break missingId;
      }

      id = R.id.et_invoice_title;
      EditText etInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (etInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.et_tax_number;
      EditText etTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (etTaxNumber == null) {
        break missingId;
      }

      id = R.id.ll_delivery_fee_promotion;
      // The local's declared type is applied to the lookup result. If this id belonged to a view
      // that is not a RelativeLayout, the assignment would throw ClassCastException instead of
      // breaking out.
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

      id = R.id.ll_savings;
      LinearLayout llSavings = ViewBindings.findChildViewById(rootView, id);
      if (llSavings == null) {
        break missingId;
      }

      id = R.id.ll_wallet_pay;
      RelativeLayout llWalletPay = ViewBindings.findChildViewById(rootView, id);
      if (llWalletPay == null) {
        break missingId;
      }

      id = R.id.rb_company;
      RadioButton rbCompany = ViewBindings.findChildViewById(rootView, id);
      if (rbCompany == null) {
        break missingId;
      }

      id = R.id.rb_personal;
      RadioButton rbPersonal = ViewBindings.findChildViewById(rootView, id);
      if (rbPersonal == null) {
        break missingId;
      }

      id = R.id.rg_invoice_type;
      RadioGroup rgInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (rgInvoiceType == null) {
        break missingId;
      }

      id = R.id.rl_discount_save;
      RelativeLayout rlDiscountSave = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountSave == null) {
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

      // Expects the AndroidX SwitchCompat class; a view of another class under this id would fail
      // the cast on assignment.
      id = R.id.switch_need_invoice;
      SwitchCompat switchNeedInvoice = ViewBindings.findChildViewById(rootView, id);
      if (switchNeedInvoice == null) {
        break missingId;
      }

      id = R.id.tr_invoice_title;
      TableRow trInvoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (trInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tr_invoice_type;
      TableRow trInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (trInvoiceType == null) {
        break missingId;
      }

      id = R.id.tr_tax_number;
      TableRow trTaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (trTaxNumber == null) {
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

      id = R.id.tv_group_saving;
      TextView tvGroupSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSaving == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The dividers are bound as plain View, so any view type under these ids is accepted.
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

      id = R.id.view_divider3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      id = R.id.view_wallet_divider;
      View viewWalletDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewWalletDivider == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, such as the four EditText and ten
      // TextView values. Swapping two of the same type would still compile but bind the wrong
      // views, so the order must match the constructor's parameters exactly.
      return new CellMarketOrderDetailDiscountItemBinding((LinearLayout) rootView, cardInvoice,
          etDiscountCode, etInvoiceTitle, etRemark, etTaxNumber, llDeliveryFeePromotion,
          llDeliveryInfo, llDiscount, llGroupSaving, llSavings, llWalletPay, rbCompany, rbPersonal,
          rgInvoiceType, rlDiscountSave, rlDiscountSubmit, rlDiscountUnsubmit, switchNeedInvoice,
          trInvoiceTitle, trInvoiceType, trTaxNumber, tvDeliveryFee, tvDeliveryFeePromotion,
          tvDiscountCode, tvDiscountLabel, tvDiscountMoney, tvDiscountSave, tvDiscountSubmit,
          tvDiscountTip, tvGroupSaving, tvMessage, viewDivider1, viewDivider2, viewDivider3,
          viewWalletDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified name, so the message identifies the missing view by name rather than by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException, so neither bind nor inflate
    // declares it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
