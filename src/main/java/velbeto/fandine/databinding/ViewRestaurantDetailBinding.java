/*
 * Wraps the inflated restaurant-detail layout, whose root is a LinearLayout, and keeps direct
 * references to its cards, rows, text views, map container and separators so callers need not
 * search by id again. Instances come only from inflate or bind. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up each required child by id and
 * throws if any one is absent. All fields are final and set once in the private constructor, so a
 * binding stays tied to the one view tree it was built from.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.MyExpandableTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRestaurantDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; the id lookups in bind cover only its
   * descendants, never this view itself.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null after construction, because bind refuses to build the
   * binding when any lookup returns null.
   */
  @NonNull
  public final CardView cardDeliveryDesc;

  @NonNull
  public final CardView cardDescription;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final ImageView ivOpenhouringArrow;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llOpeninghourDetail;

  @NonNull
  public final LinearLayout llOpeninghourTitle;

  @NonNull
  public final LinearLayout llOpeninghours;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llTakeoutAddress;

  @NonNull
  public final TextView tvDeliveryDescTitle;

  @NonNull
  public final TextView tvDeliveryExtraInfo;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvMarketDeliveryFree;

  @NonNull
  public final TextView tvMarketStrategy;

  @NonNull
  public final TextView tvOpeningHour;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTakeoutAddress;

  /**
   * bind reads this with the same typed lookup, so the view under view_expand_text must be this
   * class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MyExpandableTextView viewExpandText;

  @NonNull
  public final View viewLink;

  @NonNull
  public final View viewOpeninghoursSeparator;

  @NonNull
  public final View viewPhoneSeparator;

  @NonNull
  public final View viewTakeoutAddress;

  /**
   * Private, so only bind can create instances, and only after every argument has passed its null
   * check.
   */
  private ViewRestaurantDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardDeliveryDesc, @NonNull CardView cardDescription,
      @NonNull FrameLayout flMap, @NonNull ImageView ivOpenhouringArrow,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llLink,
      @NonNull LinearLayout llOpeninghourDetail, @NonNull LinearLayout llOpeninghourTitle,
      @NonNull LinearLayout llOpeninghours, @NonNull LinearLayout llPhone,
      @NonNull LinearLayout llTakeoutAddress, @NonNull TextView tvDeliveryDescTitle,
      @NonNull TextView tvDeliveryExtraInfo, @NonNull TextView tvLink,
      @NonNull TextView tvMarketDeliveryFree, @NonNull TextView tvMarketStrategy,
      @NonNull TextView tvOpeningHour, @NonNull TextView tvPhone,
      @NonNull TextView tvTakeoutAddress, @NonNull MyExpandableTextView viewExpandText,
      @NonNull View viewLink, @NonNull View viewOpeninghoursSeparator,
      @NonNull View viewPhoneSeparator, @NonNull View viewTakeoutAddress) {
    this.rootView = rootView;
    this.cardDeliveryDesc = cardDeliveryDesc;
    this.cardDescription = cardDescription;
    this.flMap = flMap;
    this.ivOpenhouringArrow = ivOpenhouringArrow;
    this.llHeader = llHeader;
    this.llLink = llLink;
    this.llOpeninghourDetail = llOpeninghourDetail;
    this.llOpeninghourTitle = llOpeninghourTitle;
    this.llOpeninghours = llOpeninghours;
    this.llPhone = llPhone;
    this.llTakeoutAddress = llTakeoutAddress;
    this.tvDeliveryDescTitle = tvDeliveryDescTitle;
    this.tvDeliveryExtraInfo = tvDeliveryExtraInfo;
    this.tvLink = tvLink;
    this.tvMarketDeliveryFree = tvMarketDeliveryFree;
    this.tvMarketStrategy = tvMarketStrategy;
    this.tvOpeningHour = tvOpeningHour;
    this.tvPhone = tvPhone;
    this.tvTakeoutAddress = tvTakeoutAddress;
    this.viewExpandText = viewExpandText;
    this.viewLink = viewLink;
    this.viewOpeninghoursSeparator = viewOpeninghoursSeparator;
    this.viewPhoneSeparator = viewPhoneSeparator;
    this.viewTakeoutAddress = viewTakeoutAddress;
  }

  /**
   * Returns the same LinearLayout that bind was given, so attaching it or setting it as content
   * shows the whole detail view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against any container, and
   * the caller must add the returned root to a hierarchy themselves.
   */
  @NonNull
  public static ViewRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater; attaching happens afterwards through
   * addView when attachToParent is true. Passing true together with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ViewRestaurantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout's own root instead of parent, which bind needs
    // in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.view_restaurant_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child id still throws even when the root is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ViewRestaurantDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after an early exit it still names the view that
    // was missing.
    int id;
    // Labeled block used as a single failure exit: any break skips the constructor call and goes
    // straight to the error path below, while success returns from inside the block.
    missingId: {
      id = R.id.card_delivery_desc;
      // findChildViewById searches below the root, not the root itself; null means no view with
      // this id exists under it.
      CardView cardDeliveryDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardDeliveryDesc == null) {
        break missingId;
      }

      id = R.id.card_description;
      CardView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.fl_map;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.iv_openhouring_arrow;
      ImageView ivOpenhouringArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenhouringArrow == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_link;
      LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.ll_openinghour_detail;
      LinearLayout llOpeninghourDetail = ViewBindings.findChildViewById(rootView, id);
      if (llOpeninghourDetail == null) {
        break missingId;
      }

      id = R.id.ll_openinghour_title;
      LinearLayout llOpeninghourTitle = ViewBindings.findChildViewById(rootView, id);
      if (llOpeninghourTitle == null) {
        break missingId;
      }

      id = R.id.ll_openinghours;
      LinearLayout llOpeninghours = ViewBindings.findChildViewById(rootView, id);
      if (llOpeninghours == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_takeout_address;
      LinearLayout llTakeoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (llTakeoutAddress == null) {
        break missingId;
      }

      id = R.id.tv_delivery_desc_title;
      TextView tvDeliveryDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryDescTitle == null) {
        break missingId;
      }

      id = R.id.tv_delivery_extra_info;
      TextView tvDeliveryExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryExtraInfo == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_market_delivery_free;
      TextView tvMarketDeliveryFree = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketDeliveryFree == null) {
        break missingId;
      }

      id = R.id.tv_market_strategy;
      TextView tvMarketStrategy = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketStrategy == null) {
        break missingId;
      }

      id = R.id.tv_opening_hour;
      TextView tvOpeningHour = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningHour == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_takeout_address;
      TextView tvTakeoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeoutAddress == null) {
        break missingId;
      }

      id = R.id.view_expand_text;
      MyExpandableTextView viewExpandText = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandText == null) {
        break missingId;
      }

      id = R.id.view_link;
      View viewLink = ViewBindings.findChildViewById(rootView, id);
      if (viewLink == null) {
        break missingId;
      }

      id = R.id.view_openinghours_separator;
      View viewOpeninghoursSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewOpeninghoursSeparator == null) {
        break missingId;
      }

      id = R.id.view_phone_separator;
      View viewPhoneSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneSeparator == null) {
        break missingId;
      }

      id = R.id.view_takeout_address;
      View viewTakeoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewTakeoutAddress == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast here, so a root of
      // another type fails with a ClassCastException instead of the missing-id message.
      return new ViewRestaurantDetailBinding((LinearLayout) rootView, cardDeliveryDesc,
          cardDescription, flMap, ivOpenhouringArrow, llHeader, llLink, llOpeninghourDetail,
          llOpeninghourTitle, llOpeninghours, llPhone, llTakeoutAddress, tvDeliveryDescTitle,
          tvDeliveryExtraInfo, tvLink, tvMarketDeliveryFree, tvMarketStrategy, tvOpeningHour,
          tvPhone, tvTakeoutAddress, viewExpandText, viewLink, viewOpeninghoursSeparator,
          viewPhoneSeparator, viewTakeoutAddress);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // card_delivery_desc was found but card_description was not, id still equals
    // R.id.card_description and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as an unchecked NullPointerException, so handlers for other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
