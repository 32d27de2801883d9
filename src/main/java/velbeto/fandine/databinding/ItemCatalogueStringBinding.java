/*
 * Binds the item_catalogue_string layout, exposing the tv_catalogue and tv_indicator text views of
 * a LinearLayout root. inflate creates the tree, and bind resolves the two ids, throwing with the
 * name of whichever one is missing first.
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

public final class ItemCatalogueStringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCatalogue;

  @NonNull
  public final TextView tvIndicator;

  private ItemCatalogueStringBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCatalogue, @NonNull TextView tvIndicator) {
    this.rootView = rootView;
    this.tvCatalogue = tvCatalogue;
    this.tvIndicator = tvIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogueStringBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the inflated root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogueStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_catalogue_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogueStringBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block avoids nested ifs: each failed lookup jumps straight to the shared error
    // code after the block.
    missingId: {
      id = R.id.tv_catalogue;
      TextView tvCatalogue = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalogue == null) {
        break missingId;
      }
      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new ItemCatalogueStringBinding((LinearLayout) rootView, tvCatalogue, tvIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
