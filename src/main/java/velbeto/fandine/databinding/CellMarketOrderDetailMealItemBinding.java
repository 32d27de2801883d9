/*
 * Wraps one inflated list-cell layout whose root is a LinearLayout and keeps direct references to
 * ten of its child views, so callers can fill them without looking them up again. Both inflate
 * overloads end in bind, and bind is the only place an instance is built, so every public field is
 * set once and is non-null. bind checks the children in a fixed order and fails on the first one
 * that is absent from the layout. The exception names that view's resource entry. Callers either
 * inflate through this class or hand an already-inflated root to bind.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CellMarketOrderDetailMealItemBinding implements ViewBinding {
  /**
   * This is the object getRoot returns; it is typed as LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellMealDetail;

  @NonNull
  public final ImageView ivShopIcon;

  @NonNull
  public final RelativeLayout rlRestaurant;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvOrderOutOfDelivery;

  @NonNull
  public final TextView tvRestaurantName;

  @NonNull
  public final AppCompatTextView vMemberBenefits;

  @NonNull
  public final AppCompatTextView vMemberBenefitsTag;

  @NonNull
  public final AppCompatTextView vPrice;

  @NonNull
  public final AppCompatTextView vPriceTag;

  /**
   * Private, so instances come only from bind after every view has been found; it stores the given
   * references as they are.
   */
  private CellMarketOrderDetailMealItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellMealDetail, @NonNull ImageView ivShopIcon,
      @NonNull RelativeLayout rlRestaurant, @NonNull TextView tvCount,
      @NonNull TextView tvOrderOutOfDelivery, @NonNull TextView tvRestaurantName,
      @NonNull AppCompatTextView vMemberBenefits, @NonNull AppCompatTextView vMemberBenefitsTag,
      @NonNull AppCompatTextView vPrice, @NonNull AppCompatTextView vPriceTag) {
    this.rootView = rootView;
    this.cellMealDetail = cellMealDetail;
    this.ivShopIcon = ivShopIcon;
    this.rlRestaurant = rlRestaurant;
    this.tvCount = tvCount;
    this.tvOrderOutOfDelivery = tvOrderOutOfDelivery;
    this.tvRestaurantName = tvRestaurantName;
    this.vMemberBenefits = vMemberBenefits;
    this.vMemberBenefitsTag = vMemberBenefitsTag;
    this.vPrice = vPrice;
    this.vPriceTag = vPriceTag;
  }

  /**
   * Returns the root that bind was given or that inflate produced; add this view to a parent, not
   * the individual fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  public static CellMarketOrderDetailMealItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root; attachToParent true with
   * a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static CellMarketOrderDetailMealItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches by hand below, so the inflater returns the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.cell_market_order_detail_meal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, and NullPointerException if any
   * of the ten ids is not found beneath it.
   */
  @NonNull
  public static CellMarketOrderDetailMealItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    // Leaving this labeled block without returning happens only through a break, so the code after
    // it runs only when a view is missing.
    missingId: {
      id = R.id.cell_meal_detail;
      LinearLayout cellMealDetail = ViewBindings.findChildViewById(rootView, id);
      if (cellMealDetail == null) {
        break missingId;
      }

      id = R.id.iv_shop_icon;
      ImageView ivShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShopIcon == null) {
        break missingId;
      }

      id = R.id.rl_restaurant;
      RelativeLayout rlRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (rlRestaurant == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_order_out_of_delivery;
      TextView tvOrderOutOfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderOutOfDelivery == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      id = R.id.vMemberBenefits;
      AppCompatTextView vMemberBenefits = ViewBindings.findChildViewById(rootView, id);
      if (vMemberBenefits == null) {
        break missingId;
      }

      id = R.id.vMemberBenefitsTag;
      AppCompatTextView vMemberBenefitsTag = ViewBindings.findChildViewById(rootView, id);
      if (vMemberBenefitsTag == null) {
        break missingId;
      }

      id = R.id.vPrice;
      AppCompatTextView vPrice = ViewBindings.findChildViewById(rootView, id);
      if (vPrice == null) {
        break missingId;
      }

      id = R.id.vPriceTag;
      AppCompatTextView vPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (vPriceTag == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast assumes the layout's root element is
      // a LinearLayout.
      return new CellMarketOrderDetailMealItemBinding((LinearLayout) rootView, cellMealDetail,
          ivShopIcon, rlRestaurant, tvCount, tvOrderOutOfDelivery, tvRestaurantName,
          vMemberBenefits, vMemberBenefitsTag, vPrice, vPriceTag);
    }
    // id still holds the first missing view's id; for example, if tv_count is absent, the six
    // views after it are never looked up and the message names tv_count's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
