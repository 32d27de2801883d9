/*
 * Wraps an inflated card_payment_takeout_note view tree, whose root is a TableLayout, in an object
 * holding three table rows, four text views and three plain views. Both inflate overloads inflate
 * the layout and pass the root to bind. bind looks up the ten ids in field order and throws a
 * NullPointerException naming the first absent one. Only when all ten are found does it call the
 * private constructor, so every public field is non-null. The root itself has no public field and
 * is reached through getRoot.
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

public final class CardPaymentTakeoutNoteBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TableRow trNotes;

  @NonNull
  public final TableRow trPickUpPlace;

  @NonNull
  public final TableRow trTime;

  @NonNull
  public final TextView tvMobileValue;

  @NonNull
  public final TextView tvNotesValue;

  @NonNull
  public final TextView tvPickUpPlace;

  @NonNull
  public final TextView tvTime;

  /**
   * viewDivider, viewDivider1 and viewPickUpPlace are looked up as plain View, so bind does not
   * check their concrete class.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewPickUpPlace;

  /**
   * Only bind calls this. Parameters of the same type sit next to each other, so bind's argument
   * order must match this list or views would be stored in the wrong fields without a compile
   * error.
   */
  private CardPaymentTakeoutNoteBinding(@NonNull TableLayout rootView, @NonNull TableRow trNotes,
      @NonNull TableRow trPickUpPlace, @NonNull TableRow trTime, @NonNull TextView tvMobileValue,
      @NonNull TextView tvNotesValue, @NonNull TextView tvPickUpPlace, @NonNull TextView tvTime,
      @NonNull View viewDivider, @NonNull View viewDivider1, @NonNull View viewPickUpPlace) {
    this.rootView = rootView;
    this.trNotes = trNotes;
    this.trPickUpPlace = trPickUpPlace;
    this.trTime = trTime;
    this.tvMobileValue = tvMobileValue;
    this.tvNotesValue = tvNotesValue;
    this.tvPickUpPlace = tvPickUpPlace;
    this.tvTime = tvTime;
    this.viewDivider = viewDivider;
    this.viewDivider1 = viewDivider1;
    this.viewPickUpPlace = viewPickUpPlace;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPaymentTakeoutNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the caller gets an unattached view and must add
    // getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPaymentTakeoutNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false uses parent only for layout parameters. The add below
    // runs only when attachToParent is true, and true with a null parent throws a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.card_payment_takeout_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPaymentTakeoutNoteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Worked case: if both tr_time and view_pick_up_place are absent, the exception names
      // tr_time, since it is the third check and the block is left at the first null.
      id = R.id.tr_notes;
      TableRow trNotes = ViewBindings.findChildViewById(rootView, id);
      if (trNotes == null) {
        break missingId;
      }

      id = R.id.tr_pick_up_place;
      TableRow trPickUpPlace = ViewBindings.findChildViewById(rootView, id);
      if (trPickUpPlace == null) {
        break missingId;
      }

      id = R.id.tr_time;
      TableRow trTime = ViewBindings.findChildViewById(rootView, id);
      if (trTime == null) {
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

      id = R.id.tv_pick_up_place;
      TextView tvPickUpPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpPlace == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_pick_up_place;
      View viewPickUpPlace = ViewBindings.findChildViewById(rootView, id);
      if (viewPickUpPlace == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root is cast here and not earlier, so a
      // non-TableLayout root with every child present fails with ClassCastException.
      return new CardPaymentTakeoutNoteBinding((TableLayout) rootView, trNotes, trPickUpPlace,
          trTime, tvMobileValue, tvNotesValue, tvPickUpPlace, tvTime, viewDivider, viewDivider1,
          viewPickUpPlace);
    }
    // id holds the value from the lookup that returned null. Its full resource name is put into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
