/*
 * Inflates or wraps the item_market_card_standard layout, whose root is a CardView, and exposes
 * twelve views, counting the root, as final public fields. bind finds ten children by ID in a
 * fixed order and casts the root as cardView, then passes everything to the private constructor.
 * The inflate overloads build the tree and call bind. The first child that is missing ends binding
 * with a NullPointerException naming that ID.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMarketCardStandardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A second CardView nested under the root and found by ID; it is distinct from cardView and from
   * the root.
   */
  @NonNull
  public final CardView cardRatingScore;

  /**
   * Same object as rootView, obtained by casting the root rather than by lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivRestaurantIcon;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final LinearLayout llMarketInfo;

  @NonNull
  public final ConstraintLayout rlRestaurant;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvMarketDeliveryFree;

  @NonNull
  public final TextView tvMarketStrategy;

  @NonNull
  public final TextView tvRatingScore;

  @NonNull
  public final TextView tvRestaurantName;

  private ItemMarketCardStandardBinding(@NonNull CardView rootView,
      @NonNull CardView cardRatingScore, @NonNull CardView cardView,
      @NonNull ImageView ivRestaurantIcon, @NonNull RelativeLayout layoutName,
      @NonNull LinearLayout llMarketInfo, @NonNull ConstraintLayout rlRestaurant,
      @NonNull TextView tvEnter, @NonNull TextView tvMarketDeliveryFree,
      @NonNull TextView tvMarketStrategy, @NonNull TextView tvRatingScore,
      @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.cardRatingScore = cardRatingScore;
    this.cardView = cardView;
    this.ivRestaurantIcon = ivRestaurantIcon;
    this.layoutName = layoutName;
    this.llMarketInfo = llMarketInfo;
    this.rlRestaurant = rlRestaurant;
    this.tvEnter = tvEnter;
    this.tvMarketDeliveryFree = tvMarketDeliveryFree;
    this.tvMarketStrategy = tvMarketStrategy;
    this.tvRatingScore = tvRatingScore;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketCardStandardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so no container layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketCardStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the card root, not the parent, which bind needs
    // for its cast. attachToParent true requires a non-null parent because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.item_market_card_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketCardStandardBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by name.
    int id;
    // Before each search, the ID is written to id, so a break leaves id naming the child that
    // failed. For example, if ll_market_info is absent, card_rating_score, the root cast,
    // iv_restaurant_icon and layout_name pass, and the error names ll_market_info.
    missingId: {
      id = R.id.card_rating_score;
      // findChildViewById returns its result as the requested type, so a view with this ID of
      // another class fails here with ClassCastException rather than being reported as missing.
      CardView cardRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (cardRatingScore == null) {
        break missingId;
      }

      // Placed second, so a root that is not a CardView fails with ClassCastException only after
      // card_rating_score has been found.
      CardView cardView = (CardView) rootView;

      id = R.id.iv_restaurant_icon;
      ImageView ivRestaurantIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantIcon == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.ll_market_info;
      LinearLayout llMarketInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMarketInfo == null) {
        break missingId;
      }

      id = R.id.rl_restaurant;
      ConstraintLayout rlRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (rlRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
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

      id = R.id.tv_rating_score;
      TextView tvRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingScore == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; the object is the same one as cardView.
      return new ItemMarketCardStandardBinding((CardView) rootView, cardRatingScore, cardView,
          ivRestaurantIcon, layoutName, llMarketInfo, rlRestaurant, tvEnter, tvMarketDeliveryFree,
          tvMarketStrategy, tvRatingScore, tvRestaurantName);
    }
    // getResourceName maps the failed numeric ID to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
