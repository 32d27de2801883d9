/*
 * Binds the top-sheet layout: a FrameLayout content container and a plain background View under a
 * LinearLayout root. inflate builds the tree from R.layout.view_top_sheet and passes it to bind,
 * which finds fl_content and then view_bg, throwing with the first id that is absent.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTopSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * viewBg is typed as a plain View, so any view class with id view_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  private ViewTopSheetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_top_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fl_content;
      // A view with id fl_content that is not a FrameLayout fails with ClassCastException, not
      // with the missing-view error.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when both children exist.
      return new ViewTopSheetBinding((LinearLayout) rootView, flContent, viewBg);
    }
    // For example, if view_bg is absent the message ends with velbeto.fandine:id/view_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
