/*
 * Binds the item_create_event_location layout: an ImageView, a nested LinearLayout, two TextViews
 * and a plain View, all under a LinearLayout root. Inflating and binding an existing root both go
 * through bind. bind looks up five ids in order and either returns a binding holding all five or
 * throws, naming the first one not found.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCreateEventLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemCreateEvent;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvRestaurantName;

  /**
   * vLine is typed only as View, so any view class with this id is accepted without a narrower
   * type check.
   */
  @NonNull
  public final View vLine;

  private ItemCreateEventLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemCreateEvent, @NonNull LinearLayout llRight,
      @NonNull TextView tvAddress, @NonNull TextView tvRestaurantName, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivItemCreateEvent = ivItemCreateEvent;
    this.llRight = llRight;
    this.tvAddress = tvAddress;
    this.tvRestaurantName = tvRestaurantName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateEventLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateEventLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach stays false so bind gets the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_create_event_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateEventLocationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id in place. For example,
    // a missing tv_address means iv_item_create_event and ll_right were found, while
    // tv_restaurant_name and v_line were skipped.
    missingId: {
      id = R.id.iv_item_create_event;
      ImageView ivItemCreateEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCreateEvent == null) {
        break missingId;
      }
      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }
      id = R.id.v_line;
      // The generic lookup is assigned to View here, so no cast narrower than View is applied to
      // this child.
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }
      return new ItemCreateEventLocationBinding((LinearLayout) rootView, ivItemCreateEvent, llRight,
          tvAddress, tvRestaurantName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
