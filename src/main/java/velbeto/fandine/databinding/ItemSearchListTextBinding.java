/*
 * Binds item_search_list_text, a FrameLayout holding one text view, to typed fields; flItem and
 * the root are the same view, and bind throws with the missing id's name if tv_text is absent.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchListTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from the cast root in bind, not from a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final TextView tvText;

  private ItemSearchListTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flItem,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.flItem = flItem;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchListTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_search_list_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchListTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before tv_text is
      // searched for.
      FrameLayout flItem = (FrameLayout) rootView;

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemSearchListTextBinding((FrameLayout) rootView, flItem, tvText);
    }
    // id is always tv_text here, since that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
