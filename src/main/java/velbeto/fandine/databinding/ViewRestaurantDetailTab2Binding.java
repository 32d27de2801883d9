/*
 * Binds a tab row with only an overview tab; the root LinearLayout doubles as the row and holds
 * that tab's container, label and indicator. inflate creates the tree and hands the root to bind,
 * which finds the three children by id and throws on the first one that is absent.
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

public final class ViewRestaurantDetailTab2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View indicatorOverview;

  /**
   * Refers to the same LinearLayout as the private root rather than to a separate child.
   */
  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final RelativeLayout rlOverview;

  @NonNull
  public final TextView tvOverview;

  private ViewRestaurantDetailTab2Binding(@NonNull LinearLayout rootView,
      @NonNull View indicatorOverview, @NonNull LinearLayout llTabs,
      @NonNull RelativeLayout rlOverview, @NonNull TextView tvOverview) {
    this.rootView = rootView;
    this.indicatorOverview = indicatorOverview;
    this.llTabs = llTabs;
    this.rlOverview = rlOverview;
    this.tvOverview = tvOverview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRestaurantDetailTab2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRestaurantDetailTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_restaurant_detail_tab2, parent, false);
    // Attaching is left to this addView so that the inflater returns the layout's own root. A null
    // parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRestaurantDetailTab2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator_overview;
      View indicatorOverview = ViewBindings.findChildViewById(rootView, id);
      if (indicatorOverview == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because findChildViewById never examines the
      // root itself. This cast runs before rl_overview is searched, so a root of another type
      // fails first with a ClassCastException.
      LinearLayout llTabs = (LinearLayout) rootView;

      id = R.id.rl_overview;
      RelativeLayout rlOverview = ViewBindings.findChildViewById(rootView, id);
      if (rlOverview == null) {
        break missingId;
      }

      id = R.id.tv_overview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      return new ViewRestaurantDetailTab2Binding((LinearLayout) rootView, indicatorOverview,
          llTabs, rlOverview, tvOverview);
    }
    // id still holds the lookup that failed, for example tv_overview when only that view is
    // missing, and getResourceName turns it into the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
