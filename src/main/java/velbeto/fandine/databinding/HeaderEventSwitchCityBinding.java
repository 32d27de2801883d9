/*
 * Holds typed references to the header_event_switch_city layout: a LinearLayout root with nine
 * child views. inflate builds the tree from that layout and passes the root to bind. bind checks
 * fl_address, iv_location, the three layout_ containers and four text views by id, in that order.
 * Any absent id stops bind with an exception naming it; otherwise each found view goes into a
 * final field through the private constructor.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderEventSwitchCityBinding implements ViewBinding {
  /**
   * The outermost LinearLayout. bind never searches for it by id; it only casts it, and getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAddress;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Both this and layoutCityUnavailable must exist in the layout; bind treats neither as optional.
   */
  @NonNull
  public final LinearLayout layoutCityAvailable;

  @NonNull
  public final LinearLayout layoutCityUnavailable;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvUnavailableCity;

  @NonNull
  public final TextView tvYourCityText;

  @NonNull
  public final TextView tvYourCityTitle;

  /**
   * Only bind calls this, with every argument already checked non-null. Three LinearLayout
   * parameters and four TextView parameters sit next to each other, so bind's argument order must
   * match exactly or views land in the wrong fields.
   */
  private HeaderEventSwitchCityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAddress, @NonNull ImageView ivLocation,
      @NonNull LinearLayout layoutCityAvailable, @NonNull LinearLayout layoutCityUnavailable,
      @NonNull LinearLayout layoutContainer, @NonNull TextView tvAddress,
      @NonNull TextView tvUnavailableCity, @NonNull TextView tvYourCityText,
      @NonNull TextView tvYourCityTitle) {
    this.rootView = rootView;
    this.flAddress = flAddress;
    this.ivLocation = ivLocation;
    this.layoutCityAvailable = layoutCityAvailable;
    this.layoutCityUnavailable = layoutCityUnavailable;
    this.layoutContainer = layoutContainer;
    this.tvAddress = tvAddress;
    this.tvUnavailableCity = tvUnavailableCity;
    this.tvYourCityText = tvYourCityText;
    this.tvYourCityTitle = tvYourCityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderEventSwitchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderEventSwitchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout root that bind needs. The root
    // is added by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.header_event_switch_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If the layout lacks layout_container, the first four lookups succeed and id is left at
   * R.id.layout_container. The break then skips the last four lookups and the constructor, and the
   * exception names layout_container.
   */
  @NonNull
  public static HeaderEventSwitchCityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.fl_address;
      FrameLayout flAddress = ViewBindings.findChildViewById(rootView, id);
      if (flAddress == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.layout_city_available;
      LinearLayout layoutCityAvailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutCityAvailable == null) {
        break missingId;
      }

      id = R.id.layout_city_unavailable;
      LinearLayout layoutCityUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (layoutCityUnavailable == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_unavailable_city;
      TextView tvUnavailableCity = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableCity == null) {
        break missingId;
      }

      id = R.id.tv_your_city_text;
      TextView tvYourCityText = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCityText == null) {
        break missingId;
      }

      id = R.id.tv_your_city_title;
      TextView tvYourCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYourCityTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root is cast to LinearLayout here, so a
      // root of another type throws ClassCastException.
      return new HeaderEventSwitchCityBinding((LinearLayout) rootView, flAddress, ivLocation,
          layoutCityAvailable, layoutCityUnavailable, layoutContainer, tvAddress, tvUnavailableCity,
          tvYourCityText, tvYourCityTitle);
    }
    // getResourceName turns the failed id into a package:type/entry name, so the message
    // identifies the view without the caller mapping numbers to names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
