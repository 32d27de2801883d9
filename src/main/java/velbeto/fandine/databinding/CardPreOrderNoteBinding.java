/*
 * Wraps an inflated pre-order note card, whose root is a TableLayout, and hands out typed
 * references to its four value text views so callers avoid repeated findViewById calls. Callers
 * either inflate the card_pre_order_note layout through one of the inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind, which checks every required child and is
 * the only place the private constructor is called.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardPreOrderNoteBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking up
   * a child.
   */
  @NonNull
  public final TableLayout layoutCardPreOrderNote;

  @NonNull
  public final TextView tvCustomersValue;

  @NonNull
  public final TextView tvMobileValue;

  @NonNull
  public final TextView tvNotesValue;

  @NonNull
  public final TextView tvReservationValue;

  private CardPreOrderNoteBinding(@NonNull TableLayout rootView,
      @NonNull TableLayout layoutCardPreOrderNote, @NonNull TextView tvCustomersValue,
      @NonNull TextView tvMobileValue, @NonNull TextView tvNotesValue,
      @NonNull TextView tvReservationValue) {
    this.rootView = rootView;
    this.layoutCardPreOrderNote = layoutCardPreOrderNote;
    this.tvCustomersValue = tvCustomersValue;
    this.tvMobileValue = tvMobileValue;
    this.tvNotesValue = tvNotesValue;
    this.tvReservationValue = tvReservationValue;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPreOrderNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPreOrderNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching is done by
    // hand below, so passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_pre_order_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPreOrderNoteBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    TableLayout layoutCardPreOrderNote = (TableLayout) rootView;

    // Each step writes the ID it is about to look up into id before searching, so on any break id
    // names the child that was not found. If both tv_mobile_value and tv_notes_value are absent,
    // the message names tv_mobile_value because it is checked first.
    int id;
    missingId: {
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

      return new CardPreOrderNoteBinding((TableLayout) rootView, layoutCardPreOrderNote,
          tvCustomersValue, tvMobileValue, tvNotesValue, tvReservationValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
