/*
 * Binds view_country_list, a LinearLayout row with an image, a radio button and a text view, to
 * typed fields. inflate inflates the layout without attaching, optionally adds it to parent, and
 * calls bind, which checks the three children by id in order and throws on the first one it cannot
 * find.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final RadioButton rbCountry;

  @NonNull
  public final TextView tvCountry;

  /**
   * Kept private so every instance comes from bind with all children non-null.
   */
  private ViewCountryListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCountry,
      @NonNull RadioButton rbCountry, @NonNull TextView tvCountry) {
    this.rootView = rootView;
    this.ivCountry = ivCountry;
    this.rbCountry = rbCountry;
    this.tvCountry = tvCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // findChildViewById searches below rootView; a null result for iv_country, rb_country or
    // tv_country breaks to the throw with id naming that view, so a layout lacking rb_country
    // yields "Missing required view with ID: " followed by the resource name of rb_country.
    missingId: {
      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.rb_country;
      RadioButton rbCountry = ViewBindings.findChildViewById(rootView, id);
      if (rbCountry == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException even
      // after all lookups succeeded.
      return new ViewCountryListBinding((LinearLayout) rootView, ivCountry, rbCountry, tvCountry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
