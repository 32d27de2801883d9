/*
 * Binds the large-padding title-and-content layout, which has an ImageView, iv_plus_one, alongside
 * two TextViews under a RelativeLayout root. inflate builds the tree from
 * R.layout.view_title_content_large_padding and calls bind, which checks iv_plus_one, tv_content
 * and tv_title in that order. It throws, naming the first absent id, or returns a binding holding
 * all three children.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTitleContentLargePaddingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlusOne;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ViewTitleContentLargePaddingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPlusOne, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPlusOne = ivPlusOne;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleContentLargePaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleContentLargePaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; attaching happens next and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_title_content_large_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleContentLargePaddingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // iv_plus_one is checked first: a layout missing both it and tv_title reports only
      // iv_plus_one, and the text lookups never run.
      id = R.id.iv_plus_one;
      ImageView ivPlusOne = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusOne == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type throws ClassCastException only
      // once all three children were found.
      return new ViewTitleContentLargePaddingBinding((RelativeLayout) rootView, ivPlusOne, tvContent,
          tvTitle);
    }
    // The message carries a name such as velbeto.fandine:id/tv_content rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
