/*
 * Holds the views of the R.layout.toast_check_ticket layout: a RelativeLayout root with one
 * ImageView and one TextView. Both inflate overloads create the root and pass it to bind. bind
 * looks up each child by id, and it builds the holder only when every child is found. After that,
 * callers read ivIconResult and tvContent from final fields and make no further lookups.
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

public final class ToastCheckTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIconResult;

  @NonNull
  public final TextView tvContent;

  private ToastCheckTicketBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIconResult, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivIconResult = ivIconResult;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCheckTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCheckTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attachment is left to addView below, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.toast_check_ticket, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCheckTicketBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first view that was
    // not found.
    missingId: {
      id = R.id.iv_icon_result;
      ImageView ivIconResult = ViewBindings.findChildViewById(rootView, id);
      if (ivIconResult == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ToastCheckTicketBinding((RelativeLayout) rootView, ivIconResult, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
