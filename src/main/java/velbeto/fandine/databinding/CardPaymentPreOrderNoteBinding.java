/*
 * Wraps an inflated card_payment_pre_order_note view tree, whose root is a TableLayout, in an
 * object holding one table row, four text views and one plain view. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up the six ids in field order and throws a
 * NullPointerException naming the first one not found. The private constructor runs only when all
 * six are present, and the final fields keep each reference fixed from then on.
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

public final class CardPaymentPreOrderNoteBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableRow trNotes;

  @NonNull
  public final TextView tvCustomersValue;

  @NonNull
  public final TextView tvMobileValue;

  @NonNull
  public final TextView tvNotesValue;

  @NonNull
  public final TextView tvReservationValue;

  /**
   * Typed as plain View, so any view class carrying view_divider satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  private CardPaymentPreOrderNoteBinding(@NonNull TableLayout rootView, @NonNull TableRow trNotes,
      @NonNull TextView tvCustomersValue, @NonNull TextView tvMobileValue,
      @NonNull TextView tvNotesValue, @NonNull TextView tvReservationValue,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.trNotes = trNotes;
    this.tvCustomersValue = tvCustomersValue;
    this.tvMobileValue = tvMobileValue;
    this.tvNotesValue = tvNotesValue;
    this.tvReservationValue = tvReservationValue;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPaymentPreOrderNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPaymentPreOrderNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false uses parent only for layout parameters. It is added to
    // parent only when attachToParent is true, and true with a null parent fails on addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.card_payment_pre_order_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPaymentPreOrderNoteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Worked case: if both tv_mobile_value and view_divider are absent, the exception names
      // tv_mobile_value, because it is checked earlier and the block is left at the first null.
      id = R.id.tr_notes;
      TableRow trNotes = ViewBindings.findChildViewById(rootView, id);
      if (trNotes == null) {
        break missingId;
      }

      id = R.id.tv_customers_value;
      TextView tvCustomersValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomersValue == null) {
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

      id = R.id.tv_reservation_value;
      TextView tvReservationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationValue == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups. A root of the wrong type with every
      // child present therefore fails with ClassCastException rather than the missing-view
      // exception.
      return new CardPaymentPreOrderNoteBinding((TableLayout) rootView, trNotes, tvCustomersValue,
          tvMobileValue, tvNotesValue, tvReservationValue, viewDivider);
    }
    // id still holds the failed lookup's value, and getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
