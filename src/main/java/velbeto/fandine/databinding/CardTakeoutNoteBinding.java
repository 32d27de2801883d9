/*
 * Binds the takeout note card layout, whose root is a TableLayout, to typed fields: two table
 * rows, four text views and two plain views found below the root. Both inflate overloads route
 * through bind, which checks all eight children in a fixed order before building the instance. As
 * a result, a returned binding never holds a null field.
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

public final class CardTakeoutNoteBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * Refers to the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final TableLayout cardTakeoutNote;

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
   * Typed only as View, so any widget type with this ID in the layout is accepted.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewPickUpPlace;

  private CardTakeoutNoteBinding(@NonNull TableLayout rootView,
      @NonNull TableLayout cardTakeoutNote, @NonNull TableRow trPickUpPlace,
      @NonNull TableRow trTime, @NonNull TextView tvMobileValue, @NonNull TextView tvNotesValue,
      @NonNull TextView tvPickUpPlace, @NonNull TextView tvTime, @NonNull View viewDivider1,
      @NonNull View viewPickUpPlace) {
    this.rootView = rootView;
    this.cardTakeoutNote = cardTakeoutNote;
    this.trPickUpPlace = trPickUpPlace;
    this.trTime = trTime;
    this.tvMobileValue = tvMobileValue;
    this.tvNotesValue = tvNotesValue;
    this.tvPickUpPlace = tvPickUpPlace;
    this.tvTime = tvTime;
    this.viewDivider1 = viewDivider1;
    this.viewPickUpPlace = viewPickUpPlace;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTakeoutNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTakeoutNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and parent only supplies layout params. The manual
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_takeout_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTakeoutNoteBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    TableLayout cardTakeoutNote = (TableLayout) rootView;

    // A root that is not a TableLayout fails with ClassCastException at the cast above, before any
    // child lookup. Child IDs are searched among the root's descendants through
    // ViewBindings.findChildViewById.
    int id;
    // Inside this labelled block, every failed lookup breaks out to the error path below, and only
    // a full pass over all eight IDs reaches the return.
    missingId: {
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

      return new CardTakeoutNoteBinding((TableLayout) rootView, cardTakeoutNote, trPickUpPlace,
          trTime, tvMobileValue, tvNotesValue, tvPickUpPlace, tvTime, viewDivider1,
          viewPickUpPlace);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/tr_time, so the
    // exception text names the child the layout lacks. The failure is raised as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
