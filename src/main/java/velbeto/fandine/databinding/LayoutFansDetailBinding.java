/*
 * Binds layout_fans_detail, a LinearLayout holding a restaurant row, a button and a FrameLayout
 * container, to typed fields. inflate creates the tree, and bind resolves btn_restaurant,
 * container and rl_restaurant in that order, throwing with the name of the first one not found.
 * The root itself is cast only after all three were found.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFansDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRestaurant;

  /**
   * Looked up by the container id and typed as FrameLayout, so a view of another type under that
   * id makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout rlRestaurant;

  private LayoutFansDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnRestaurant,
      @NonNull FrameLayout container, @NonNull RelativeLayout rlRestaurant) {
    this.rootView = rootView;
    this.btnRestaurant = btnRestaurant;
    this.container = container;
    this.rlRestaurant = rlRestaurant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFansDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater; parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.layout_fans_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFansDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If only rl_restaurant is missing, the first two lookups succeed, id is left at
    // rl_restaurant, and the message names it.
    missingId: {
      id = R.id.btn_restaurant;
      Button btnRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (btnRestaurant == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rl_restaurant;
      RelativeLayout rlRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (rlRestaurant == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups, so a wrong root type only shows once every
      // child was found.
      return new LayoutFansDetailBinding((LinearLayout) rootView, btnRestaurant, container,
          rlRestaurant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
