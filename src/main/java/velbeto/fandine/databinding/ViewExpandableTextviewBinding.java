/*
 * Binds view_expandable_textview, a LinearLayout with two text views, tv_expand_or_collapse and
 * tv_expandable_content, to typed fields. Both inflate paths inflate detached, optionally add to
 * parent and call bind, which finds both text views by id and throws naming the first missing one.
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

public final class ViewExpandableTextviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvExpandOrCollapse;

  @NonNull
  public final TextView tvExpandableContent;

  private ViewExpandableTextviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvExpandOrCollapse, @NonNull TextView tvExpandableContent) {
    this.rootView = rootView;
    this.tvExpandOrCollapse = tvExpandOrCollapse;
    this.tvExpandableContent = tvExpandableContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandableTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload delegates here with a null parent and false, so no layout params
   * from a parent are applied and addView is never reached.
   */
  @NonNull
  public static ViewExpandableTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_expandable_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandableTextviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // tv_expand_or_collapse is checked first; if it is missing, tv_expandable_content is never
    // looked up and the message names tv_expand_or_collapse.
    missingId: {
      id = R.id.tv_expand_or_collapse;
      TextView tvExpandOrCollapse = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandOrCollapse == null) {
        break missingId;
      }

      id = R.id.tv_expandable_content;
      TextView tvExpandableContent = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandableContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ViewExpandableTextviewBinding((LinearLayout) rootView, tvExpandOrCollapse,
          tvExpandableContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
