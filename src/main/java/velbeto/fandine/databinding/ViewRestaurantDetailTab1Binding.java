/*
 * Binds a tab-row layout whose root LinearLayout also serves as the row of tabs, exposing an
 * overview tab and a review tab, each with a container, a label and an indicator view. inflate
 * builds the tree from the layout resource and forwards the root to bind. bind finds each child by
 * id in a fixed order and throws on the first one that is absent. The root is stored twice, as
 * rootView and as llTabs, and both refer to one object.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRestaurantDetailTab1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indicatorOverview;

  @NonNull
  public final View indicatorReviews;

  /**
   * The same object as the private root, so a change made through either reference affects the one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final RelativeLayout rlOverview;

  @NonNull
  public final RelativeLayout rlReview;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvReview;

  private ViewRestaurantDetailTab1Binding(@NonNull LinearLayout rootView,
      @NonNull View indicatorOverview, @NonNull View indicatorReviews,
      @NonNull LinearLayout llTabs, @NonNull RelativeLayout rlOverview,
      @NonNull RelativeLayout rlReview, @NonNull TextView tvOverview, @NonNull TextView tvReview) {
    this.rootView = rootView;
    this.indicatorOverview = indicatorOverview;
    this.indicatorReviews = indicatorReviews;
    this.llTabs = llTabs;
    this.rlOverview = rlOverview;
    this.rlReview = rlReview;
    this.tvOverview = tvOverview;
    this.tvReview = tvReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRestaurantDetailTab1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater; attaching happens through addView, and
   * attachToParent true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static ViewRestaurantDetailTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_restaurant_detail_tab1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRestaurantDetailTab1Binding bind(@NonNull View rootView) {
    int id;
    // Any break leaves the block with id still set to the lookup that failed, and control falls
    // through to the error path.
    missingId: {
      id = R.id.indicator_overview;
      View indicatorOverview = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOverview == null) {
        break missingId;
      }

      id = R.id.indicator_reviews;
      View indicatorReviews = ViewBindings.findChildViewById(rootView, id);
      if (indicatorReviews == null) {
        break missingId;
      }

      // Not looked up, because the tab row is the root itself and findChildViewById searches only
      // beneath the root. The cast also makes a root of another type fail here, before the
      // remaining lookups run.
      LinearLayout llTabs = (LinearLayout) rootView;

      id = R.id.rl_overview;
      RelativeLayout rlOverview = ViewBindings.findChildViewById(rootView, id);
      if (rlOverview == null) {
        break missingId;
      }

      id = R.id.rl_review;
      RelativeLayout rlReview = ViewBindings.findChildViewById(rootView, id);
      if (rlReview == null) {
        break missingId;
      }

      id = R.id.tv_overview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      return new ViewRestaurantDetailTab1Binding((LinearLayout) rootView, indicatorOverview,
          indicatorReviews, llTabs, rlOverview, rlReview, tvOverview, tvReview);
    }
    // Converts the failing id to its resource name. For example, if rl_review is absent after the
    // earlier lookups succeed, the message names rl_review.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
