/*
 * Wraps an inflated card_delivery_note view tree in an object with twenty public final view
 * fields, one of which is the root itself. Both inflate overloads inflate the layout and hand the
 * root to bind. bind checks the nineteen child ids one by one in the order of the fields. Only
 * when every one is found does it call the private constructor, so no instance holds a null view.
 * Callers then read the views through the fields instead of searching the tree again, and the
 * final fields keep each reference fixed.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardDeliveryNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root cast in bind rather than from a lookup, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout cardDeliveryNote;

  @NonNull
  public final LinearLayout llExpress;

  @NonNull
  public final TableLayout tlExpress;

  @NonNull
  public final TableRow trExpressName;

  @NonNull
  public final TableRow trExpressNo;

  @NonNull
  public final TableRow trInvoice;

  /**
   * Like every field here, this is non-null by construction and final, so callers can use it
   * without null checks while the binding is in use.
   */
  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvConfirmGoods;

  @NonNull
  public final TextView tvExpressInfo;

  @NonNull
  public final TextView tvExpressListInfo;

  @NonNull
  public final TextView tvExpressName;

  @NonNull
  public final TextView tvExpressNo;

  @NonNull
  public final TextView tvInstructionValue;

  @NonNull
  public final TextView tvInvoiceValue;

  @NonNull
  public final TextView tvMobileValue;

  @NonNull
  public final TextView tvNameValue;

  @NonNull
  public final TextView tvNotesValue;

  /**
   * The three dividers are typed only as View, so bind accepts any view class found under these
   * ids.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match the
   * field list: many parameters share a type, so a swap would still compile but would wire the
   * wrong view to a field.
   */
  private CardDeliveryNoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardDeliveryNote, @NonNull LinearLayout llExpress,
      @NonNull TableLayout tlExpress, @NonNull TableRow trExpressName,
      @NonNull TableRow trExpressNo, @NonNull TableRow trInvoice, @NonNull TextView tvAddressValue,
      @NonNull TextView tvConfirmGoods, @NonNull TextView tvExpressInfo,
      @NonNull TextView tvExpressListInfo, @NonNull TextView tvExpressName,
      @NonNull TextView tvExpressNo, @NonNull TextView tvInstructionValue,
      @NonNull TextView tvInvoiceValue, @NonNull TextView tvMobileValue,
      @NonNull TextView tvNameValue, @NonNull TextView tvNotesValue, @NonNull View viewDivider1,
      @NonNull View viewDivider2, @NonNull View viewDivider3) {
    this.rootView = rootView;
    this.cardDeliveryNote = cardDeliveryNote;
    this.llExpress = llExpress;
    this.tlExpress = tlExpress;
    this.trExpressName = trExpressName;
    this.trExpressNo = trExpressNo;
    this.trInvoice = trInvoice;
    this.tvAddressValue = tvAddressValue;
    this.tvConfirmGoods = tvConfirmGoods;
    this.tvExpressInfo = tvExpressInfo;
    this.tvExpressListInfo = tvExpressListInfo;
    this.tvExpressName = tvExpressName;
    this.tvExpressNo = tvExpressNo;
    this.tvInstructionValue = tvInstructionValue;
    this.tvInvoiceValue = tvInvoiceValue;
    this.tvMobileValue = tvMobileValue;
    this.tvNameValue = tvNameValue;
    this.tvNotesValue = tvNotesValue;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDeliveryNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view comes back unattached, and the caller must
    // add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDeliveryNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false uses parent only for layout parameters. The view is added
    // to parent only when attachToParent is true, and true with a null parent fails with a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.card_delivery_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDeliveryNoteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every child id is present.
      LinearLayout cardDeliveryNote = (LinearLayout) rootView;

      // Worked case: if both tl_express and tv_name_value are absent, the exception names
      // tl_express. The checks stop at the first null, and id still holds that value when control
      // leaves the block.
      id = R.id.ll_express;
      LinearLayout llExpress = ViewBindings.findChildViewById(rootView, id);
      if (llExpress == null) {
        break missingId;
      }

      id = R.id.tl_express;
      TableLayout tlExpress = ViewBindings.findChildViewById(rootView, id);
      if (tlExpress == null) {
        break missingId;
      }

      id = R.id.tr_express_name;
      TableRow trExpressName = ViewBindings.findChildViewById(rootView, id);
      if (trExpressName == null) {
        break missingId;
      }

      id = R.id.tr_express_no;
      TableRow trExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (trExpressNo == null) {
        break missingId;
      }

      id = R.id.tr_invoice;
      TableRow trInvoice = ViewBindings.findChildViewById(rootView, id);
      if (trInvoice == null) {
        break missingId;
      }

      id = R.id.tv_address_value;
      TextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_confirm_goods;
      TextView tvConfirmGoods = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmGoods == null) {
        break missingId;
      }

      id = R.id.tv_express_info;
      TextView tvExpressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressInfo == null) {
        break missingId;
      }

      id = R.id.tv_express_list_info;
      TextView tvExpressListInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressListInfo == null) {
        break missingId;
      }

      id = R.id.tv_express_name;
      TextView tvExpressName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressName == null) {
        break missingId;
      }

      id = R.id.tv_express_no;
      TextView tvExpressNo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressNo == null) {
        break missingId;
      }

      id = R.id.tv_instruction_value;
      TextView tvInstructionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructionValue == null) {
        break missingId;
      }

      id = R.id.tv_invoice_value;
      TextView tvInvoiceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceValue == null) {
        break missingId;
      }

      id = R.id.tv_mobile_value;
      TextView tvMobileValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileValue == null) {
        break missingId;
      }

      id = R.id.tv_name_value;
      TextView tvNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNameValue == null) {
        break missingId;
      }

      id = R.id.tv_notes_value;
      TextView tvNotesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesValue == null) {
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

      id = R.id.view_divider3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The root is passed twice, once
      // as the private rootView and once as cardDeliveryNote.
      return new CardDeliveryNoteBinding((LinearLayout) rootView, cardDeliveryNote, llExpress,
          tlExpress, trExpressName, trExpressNo, trInvoice, tvAddressValue, tvConfirmGoods,
          tvExpressInfo, tvExpressListInfo, tvExpressName, tvExpressNo, tvInstructionValue,
          tvInvoiceValue, tvMobileValue, tvNameValue, tvNotesValue, viewDivider1, viewDivider2,
          viewDivider3);
    }
    // id still holds the value from the lookup that failed. getResourceName turns it into its full
    // resource name for the message, and the method throws instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
