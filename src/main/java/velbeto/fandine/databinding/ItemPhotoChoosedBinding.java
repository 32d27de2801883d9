/*
 * Binds the item_photo_choosed layout, a RelativeLayout root holding a delete button and a photo
 * image, to typed fields. Both inflate overloads end in bind, which looks up each required child
 * by id. bind then either returns a binding holding every view or throws naming the first id it
 * could not find.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPhotoChoosedBinding implements ViewBinding {
  /**
   * The view returned by getRoot; the constructor is private, so this is only set through bind,
   * which casts the view passed in to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivDelete;

  @NonNull
  public final ImageView ivPhoto;

  private ItemPhotoChoosedBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ivDelete,
      @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoChoosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoChoosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is done below by
    // hand; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_photo_choosed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoChoosedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id holds the last id tried, so after a break it names the missing view; for example, if
    // iv_delete is found but iv_photo is not, the message names iv_photo.
    missingId: {
      id = R.id.iv_delete;
      ImageButton ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new ItemPhotoChoosedBinding((RelativeLayout) rootView, ivDelete, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
