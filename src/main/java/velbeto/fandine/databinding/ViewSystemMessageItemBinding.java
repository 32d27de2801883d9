/*
 * Binds the system-message row layout, exposing its arrow icon, its content and date texts, and
 * the row itself. inflate builds the tree from R.layout.view_system_message_item and calls bind,
 * which finds the three children in order and throws, naming the first missing id. The root must
 * be a LinearLayout; the viewSystemMessageItem field and getRoot() both return that root.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSystemMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  /**
   * This field refers to the root layout itself rather than to a child, so listeners or state set
   * here and on getRoot() act on the same view.
   */
  @NonNull
  public final LinearLayout viewSystemMessageItem;

  private ViewSystemMessageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull LinearLayout viewSystemMessageItem) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.viewSystemMessageItem = viewSystemMessageItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.view_system_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSystemMessageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order iv_arrow, tv_content, tv_date decides which id is reported when several are
      // missing: with both iv_arrow and tv_date absent, only iv_arrow is named.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast happens only after all three children were found, so a wrong root type surfaces
      // as ClassCastException, never as the missing-view error.
      LinearLayout viewSystemMessageItem = (LinearLayout) rootView;

      return new ViewSystemMessageItemBinding((LinearLayout) rootView, ivArrow, tvContent, tvDate,
          viewSystemMessageItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
