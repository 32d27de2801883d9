/*
 * Wraps R.layout.tool_bar_with_spinner. Its root is a Toolbar and must contain a TextView with id
 * tv_search_text. inflate produces the root and hands it to bind. bind reuses the root as the
 * toolbar field, looks up the single child, and throws when that child is absent.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolBarWithSpinnerBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Refers to the same Toolbar as rootView, not to a separate child.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSearchText;

  private ToolBarWithSpinnerBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvSearchText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvSearchText = tvSearchText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolBarWithSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolBarWithSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout parameters, while false defers attachment to the
    // addView call below. That call throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.tool_bar_with_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolBarWithSpinnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is taken as the toolbar before any lookup. A root of another type therefore fails
      // with ClassCastException before the missing-id check can run.
      Toolbar toolbar = (Toolbar) rootView;

      // id is set before the search, so a break carries tv_search_text to the message below.
      id = R.id.tv_search_text;
      TextView tvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchText == null) {
        break missingId;
      }

      return new ToolBarWithSpinnerBinding((Toolbar) rootView, toolbar, tvSearchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
