/*
 * Binds the restaurantmap layout. inflate creates the tree, and bind finds a MapView from
 * com.amap.api.maps plus two TextViews by id. The resulting holder exposes these views next to the
 * LinearLayout root. Lookups run in the order mapView, tv_direct, tv_restaurant_name, and the
 * first one that is missing ends the search with an exception naming it.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;

public final class ActivityRestaurantmapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvDirect;

  @NonNull
  public final TextView tvRestaurantName;

  private ActivityRestaurantmapBinding(@NonNull LinearLayout rootView, @NonNull MapView mapView,
      @NonNull TextView tvDirect, @NonNull TextView tvRestaurantName) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.tvDirect = tvDirect;
    this.tvRestaurantName = tvRestaurantName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestaurantmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestaurantmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent used for layout params; when attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_restaurantmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestaurantmapBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // If mapView is found but tv_direct is not, id is left at R.id.tv_direct, and the message
    // after this block names that id.
    missingId: {
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.tv_direct;
      TextView tvDirect = ViewBindings.findChildViewById(rootView, id);
      if (tvDirect == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_name;
      TextView tvRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantName == null) {
        break missingId;
      }

      // The root cast happens only once all three views exist; a root of another type throws
      // ClassCastException here.
      return new ActivityRestaurantmapBinding((LinearLayout) rootView, mapView, tvDirect,
          tvRestaurantName);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
