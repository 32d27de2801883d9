/*
 * Turns an inflated market-detail layout into a holder of typed view references. The one-argument
 * inflate delegates to the three-argument form, which inflates the layout and hands the root to
 * bind. bind looks up each required child by id in a fixed order, binds the included banner
 * through ViewBannerBinding, and builds the instance from the results. The first missing view
 * stops the lookups and throws NullPointerException naming that view's resource. The holder keeps
 * only final view references set at construction, with no other state.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_market_detail: a collapsing app bar with the included banner, the shop's name,
 * rating, types and share button, and the tabs, over the ViewPager of goods and introduction.
 */
public final class ActivityMarketDetailBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same CoordinatorLayout instance as the public rootView field,
   * because bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cardRatingScore;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivShare;

  /**
   * Holds the banner as a binding rather than a View, so its inner views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final ViewBannerBinding layoutBanner;

  @NonNull
  public final LinearLayout layoutInformation;

  @NonNull
  public final FlexboxLayout layoutMarketTypes;

  /**
   * Named after the id on the layout's root element; it is the object getRoot returns, not a
   * separate child.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRatingScore;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The first parameter fills the private root field and rootView2 fills the public rootView
   * field; bind supplies the same object for both, so callers may use either.
   */
  private ActivityMarketDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CardView cardRatingScore,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView ivShare,
      @NonNull ViewBannerBinding layoutBanner, @NonNull LinearLayout layoutInformation,
      @NonNull FlexboxLayout layoutMarketTypes, @NonNull CoordinatorLayout rootView2,
      @NonNull TabLayout tabs, @NonNull Toolbar toolbar, @NonNull TextView tvName,
      @NonNull TextView tvRatingScore, @NonNull ViewPager viewpager) {
    this.rootView_ = rootView;
    this.appbar = appbar;
    this.cardRatingScore = cardRatingScore;
    this.collapsingToolbar = collapsingToolbar;
    this.ivShare = ivShare;
    this.layoutBanner = layoutBanner;
    this.layoutInformation = layoutInformation;
    this.layoutMarketTypes = layoutMarketTypes;
    this.rootView = rootView2;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvRatingScore = tvRatingScore;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMarketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_market_detail, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing child still throws with the root already added
      // to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketDetailBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the first missing view for the
    // error message.
    int id;
    // Each failed lookup breaks out of this block to the shared error path below, instead of
    // repeating the throw at every lookup.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.card_rating_score;
      CardView cardRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (cardRatingScore == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // For an include, this id is the one set on the include tag and finds the included layout's
      // root, kept as a plain View until it is bound.
      id = R.id.layoutBanner;
      View layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }
      // The included layout is bound through its own binding, which can throw for views missing
      // inside it.
      ViewBannerBinding binding_layoutBanner = ViewBannerBinding.bind(layoutBanner);

      id = R.id.layoutInformation;
      LinearLayout layoutInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutInformation == null) {
        break missingId;
      }

      id = R.id.layoutMarketTypes;
      FlexboxLayout layoutMarketTypes = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarketTypes == null) {
        break missingId;
      }

      // The root carries the rootView id, so it is cast rather than searched for.
      CoordinatorLayout rootView2 = (CoordinatorLayout) rootView;

      // findChildViewById searches the root's descendants but not the root itself, which is why
      // the root's own id is handled by a cast above.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // This is the appcompat Toolbar found anywhere under the root, for example nested inside the
      // collapsing toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rating_score;
      TextView tvRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingScore == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityMarketDetailBinding((CoordinatorLayout) rootView, appbar, cardRatingScore,
          collapsingToolbar, ivShare, binding_layoutBanner, layoutInformation, layoutMarketTypes,
          rootView2, tabs, toolbar, tvName, tvRatingScore, viewpager);
    }
    // getResourceName returns the full package:type/entry name, and throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a resource error, for any required view that is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
