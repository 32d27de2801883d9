/*
 * Holds typed references to the views of the item_create_event_location_header layout: a
 * LinearLayout root with a FlexboxLayout and an ImageView inside it. Both inflate methods end in
 * bind, and callers can also hand an already inflated view straight to bind. bind looks up each
 * child by id in a fixed order and either builds the holder or throws, naming the first id it
 * could not find.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

public final class ItemCreateEventLocationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flAddHistory;

  @NonNull
  public final ImageView ivHistoryClear;

  private ItemCreateEventLocationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flAddHistory, @NonNull ImageView ivHistoryClear) {
    this.rootView = rootView;
    this.flAddHistory = flAddHistory;
    this.ivHistoryClear = ivHistoryClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateEventLocationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateEventLocationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters;
    // attaching by hand below means bind always gets the layout's own root rather than the parent.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_create_event_location_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateEventLocationHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.fl_add_history;
      FlexboxLayout flAddHistory = ViewBindings.findChildViewById(rootView, id);
      if (flAddHistory == null) {
        break missingId;
      }

      id = R.id.iv_history_clear;
      ImageView ivHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryClear == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type raises
      // ClassCastException, but only after both lookups have succeeded.
      return new ItemCreateEventLocationHeaderBinding((LinearLayout) rootView, flAddHistory,
          ivHistoryClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
