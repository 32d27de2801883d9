/*
 * Gives typed access to the views of the activity_marketmenudetail_new layout. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by
 * id, wraps the included banner in a ViewBannerBinding and then calls the private constructor once
 * with every reference. A binding is created only when every lookup finds a view and the root
 * casts to CoordinatorLayout; the first missing child ends bind with a NullPointerException naming
 * its id. getRoot and the public rootView field both return the same root object.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityMarketmenudetailNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root for this and for the public rootView
   * field.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnAddToCart;

  @NonNull
  public final Button btnGoToShop;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivShare;

  /**
   * Held as a nested binding rather than a View, so the banner's own children are reached through
   * it.
   */
  @NonNull
  public final ViewBannerBinding layoutBanner;

  @NonNull
  public final ConstraintLayout llHeader;

  @NonNull
  public final TextView newPrice;

  @NonNull
  public final RatingBar rbRating;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public alias of the root. It is filled from a cast of the root in bind, not from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAvailableCount;

  @NonNull
  public final TextView tvMealPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuota;

  @NonNull
  public final ImageView vipTag;

  /**
   * Private, so instances come only from bind. References are stored unchecked, because bind has
   * already rejected every null.
   */
  private ActivityMarketmenudetailNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Button btnAddToCart, @NonNull Button btnGoToShop,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView ivShare,
      @NonNull ViewBannerBinding layoutBanner, @NonNull ConstraintLayout llHeader,
      @NonNull TextView newPrice, @NonNull RatingBar rbRating,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout rootView2,
      @NonNull Toolbar toolbar, @NonNull TextView tvAvailableCount, @NonNull TextView tvMealPrice,
      @NonNull TextView tvName, @NonNull TextView tvQuota, @NonNull ImageView vipTag) {
    this.rootView_ = rootView;
    this.appbar = appbar;
    this.btnAddToCart = btnAddToCart;
    this.btnGoToShop = btnGoToShop;
    this.collapsingToolbar = collapsingToolbar;
    this.ivShare = ivShare;
    this.layoutBanner = layoutBanner;
    this.llHeader = llHeader;
    this.newPrice = newPrice;
    this.rbRating = rbRating;
    this.recyclerView = recyclerView;
    this.rootView = rootView2;
    this.toolbar = toolbar;
    this.tvAvailableCount = tvAvailableCount;
    this.tvMealPrice = tvMealPrice;
    this.tvName = tvName;
    this.tvQuota = tvQuota;
    this.vipTag = vipTag;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMarketmenudetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketmenudetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the result is always the layout's own
    // root rather than parent, which bind needs. The parent still lets the root's layout
    // attributes resolve against its LayoutParams.
    View root = inflater.inflate(R.layout.activity_marketmenudetail_new, parent, false);
    // parent must be non-null when attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketmenudetailNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_add_to_cart;
      Button btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btn_go_to_shop;
      Button btnGoToShop = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToShop == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layoutBanner;
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // The banner's children are resolved by ViewBannerBinding.bind, not by this block.
      ViewBannerBinding binding_layoutBanner = ViewBannerBinding.bind(layoutBanner);

      id = R.id.ll_header;
      ConstraintLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.new_price;
      TextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.rb_rating;
      RatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only descendants. A root of
      // another type throws ClassCastException rather than the missing-view exception, and only
      // after the ten lookups above succeed.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_available_count;
      TextView tvAvailableCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableCount == null) {
        break missingId;
      }

      id = R.id.tv_meal_price;
      TextView tvMealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMealPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quota;
      TextView tvQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      id = R.id.vip_tag;
      ImageView vipTag = ViewBindings.findChildViewById(rootView, id);
      if (vipTag == null) {
        break missingId;
      }

      return new ActivityMarketmenudetailNewBinding((CoordinatorLayout) rootView, appbar,
          btnAddToCart, btnGoToShop, collapsingToolbar, ivShare, binding_layoutBanner, llHeader,
          newPrice, rbRating, recyclerView, rootView2, toolbar, tvAvailableCount, tvMealPrice,
          tvName, tvQuota, vipTag);
    }
    // Reached only through a break. Example: appbar and btnAddToCart are found but btn_go_to_shop
    // is not; id still holds R.id.btn_go_to_shop, and getResourceName turns it into
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
