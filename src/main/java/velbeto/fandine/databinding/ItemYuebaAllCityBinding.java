/*
 * Binds item_yueba_all_city, a RelativeLayout row with one city-name text view, to typed fields;
 * itemYuebaRl is the root itself, and bind throws naming ic_city_name if that view is missing.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemYuebaAllCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView icCityName;

  /**
   * Same object as the root; bind assigns it from the cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout itemYuebaRl;

  private ItemYuebaAllCityBinding(@NonNull RelativeLayout rootView, @NonNull TextView icCityName,
      @NonNull RelativeLayout itemYuebaRl) {
    this.rootView = rootView;
    this.icCityName = icCityName;
    this.itemYuebaRl = itemYuebaRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYuebaAllCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYuebaAllCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent's layout params here; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_yueba_all_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYuebaAllCityBinding bind(@NonNull View rootView) {
    int id = R.id.ic_city_name;
    TextView icCityName = ViewBindings.findChildViewById(rootView, id);
    if (icCityName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The lookup runs before this cast, so a missing text view is reported ahead of a wrong root
    // type.
    RelativeLayout itemYuebaRl = (RelativeLayout) rootView;

    return new ItemYuebaAllCityBinding((RelativeLayout) rootView, icCityName, itemYuebaRl);
  }
}
