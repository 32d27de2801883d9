/*
 * Wraps an inflated card_payment_delivery_note view tree, whose root is a TableLayout, in an
 * object holding three table rows and six text views found beneath it. Both inflate overloads
 * route into bind. bind looks up the nine ids in field order and stops at the first absent one,
 * reporting it in a NullPointerException. Only a complete set reaches the private constructor. The
 * root has no public field of its own and is reachable only through getRoot.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardPaymentDeliveryNoteBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableRow trInstruction;

  @NonNull
  public final TableRow trInvoice;

  @NonNull
  public final TableRow trNotes;

  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvConsignee;

  @NonNull
  public final TextView tvInstructionValue;

  @NonNull
  public final TextView tvInvoiceValue;

  @NonNull
  public final TextView tvMobileValue;

  @NonNull
  public final TextView tvNotesValue;

  /**
   * Only bind calls this. Several parameters share TextView or TableRow, so the argument order in
   * bind must match this list.
   */
  private CardPaymentDeliveryNoteBinding(@NonNull TableLayout rootView,
      @NonNull TableRow trInstruction, @NonNull TableRow trInvoice, @NonNull TableRow trNotes,
      @NonNull TextView tvAddressValue, @NonNull TextView tvConsignee,
      @NonNull TextView tvInstructionValue, @NonNull TextView tvInvoiceValue,
      @NonNull TextView tvMobileValue, @NonNull TextView tvNotesValue) {
    this.rootView = rootView;
    this.trInstruction = trInstruction;
    this.trInvoice = trInvoice;
    this.trNotes = trNotes;
    this.tvAddressValue = tvAddressValue;
    this.tvConsignee = tvConsignee;
    this.tvInstructionValue = tvInstructionValue;
    this.tvInvoiceValue = tvInvoiceValue;
    this.tvMobileValue = tvMobileValue;
    this.tvNotesValue = tvNotesValue;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPaymentDeliveryNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent, and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPaymentDeliveryNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false uses parent only for layout parameters. The add below
    // runs only when attachToParent is true, and true with a null parent throws a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.card_payment_delivery_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPaymentDeliveryNoteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    // Worked case: if tr_notes and tv_consignee are both absent, the checks break at tr_notes,
    // which is tried first, so only that id is named in the exception.
    missingId: {
      id = R.id.tr_instruction;
      TableRow trInstruction = ViewBindings.findChildViewById(rootView, id);
      if (trInstruction == null) {
        break missingId;
      }

      id = R.id.tr_invoice;
      TableRow trInvoice = ViewBindings.findChildViewById(rootView, id);
      if (trInvoice == null) {
        break missingId;
      }

      id = R.id.tr_notes;
      TableRow trNotes = ViewBindings.findChildViewById(rootView, id);
      if (trNotes == null) {
        break missingId;
      }

      id = R.id.tv_address_value;
      TextView tvAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressValue == null) {
        break missingId;
      }

      id = R.id.tv_consignee;
      TextView tvConsignee = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignee == null) {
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

      id = R.id.tv_notes_value;
      TextView tvNotesValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesValue == null) {
        break missingId;
      }

      // No cast happens before the lookups in this method, so the root's type is first checked
      // here. A root that is not a TableLayout but has all nine children fails with
      // ClassCastException after the searches, while a missing child is reported before any cast.
      return new CardPaymentDeliveryNoteBinding((TableLayout) rootView, trInstruction, trInvoice,
          trNotes, tvAddressValue, tvConsignee, tvInstructionValue, tvInvoiceValue, tvMobileValue,
          tvNotesValue);
    }
    // id holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
