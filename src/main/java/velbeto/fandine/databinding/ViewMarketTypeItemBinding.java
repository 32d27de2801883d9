/*
 * Binds view_market_type_item, a CardView root with one required TextView, tv_category. The root
 * is exposed twice, as rootView and as cardCategory, both referring to the same card. bind throws
 * with the resource name when the TextView is missing.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewMarketTypeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final CardView cardCategory;

  @NonNull
  public final TextView tvCategory;

  private ViewMarketTypeItemBinding(@NonNull CardView rootView, @NonNull CardView cardCategory,
      @NonNull TextView tvCategory) {
    this.rootView = rootView;
    this.cardCategory = cardCategory;
    this.tvCategory = tvCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters; addView below needs it non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_market_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketTypeItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException before tv_category is searched for.
    CardView cardCategory = (CardView) rootView;

    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_category;
      // Yields null when no descendant has this ID, which triggers the break below.
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      return new ViewMarketTypeItemBinding((CardView) rootView, cardCategory, tvCategory);
    }
    // Only tv_category is looked up, so this message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
