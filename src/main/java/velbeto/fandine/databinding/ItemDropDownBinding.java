/*
 * Wraps the item_drop_down layout, a LinearLayout holding a CheckedTextView and an underline view,
 * so callers reach them as fields instead of repeated id lookups. The inflate overloads create the
 * layout and pass its root to bind. bind resolves the two children in order and throws on the
 * first one missing.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDropDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView tvName;

  @NonNull
  public final View tvUnderline;

  private ItemDropDownBinding(@NonNull LinearLayout rootView, @NonNull CheckedTextView tvName,
      @NonNull View tvUnderline) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvUnderline = tvUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional addView that follows does, so the returned
    // binding wraps the item root and not the parent.
    View root = inflater.inflate(R.layout.item_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropDownBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // Lookups run tv_name and then tv_underline. If both are absent, the exception names only
    // tv_name, because the block is left at the first null.
    missingId: {
      id = R.id.tv_name;
      CheckedTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_underline;
      // Typed as plain View, so whatever view type the layout uses for this id is accepted without
      // a cast failure.
      View tvUnderline = ViewBindings.findChildViewById(rootView, id);
      if (tvUnderline == null) {
        break missingId;
      }

      return new ItemDropDownBinding((LinearLayout) rootView, tvName, tvUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
