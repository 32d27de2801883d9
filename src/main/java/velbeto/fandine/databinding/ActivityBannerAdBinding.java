/*
 * Binds the activity_banner_ad layout. inflate creates the views and passes the root to bind,
 * which finds the image and the goods list among the root's descendants and reuses the root itself
 * as scrollView. When either child is absent, bind throws a NullPointerException naming that id.
 * The scrollView entry can never be the one reported, since it is not looked up.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds activity_banner_ad: the advertisement image above its goods list. The root and the public
 * scrollView field are the same NestedScrollView instance.
 */
public final class ActivityBannerAdBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Changing its scroll position changes the root's, since they are one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private ActivityBannerAdBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivImage,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the inflated root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerAdBinding bind(@NonNull View rootView) {
    // Left at the id of the last lookup tried; it is only read after a break.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root carries the scrollView id, so it is cast rather than searched for.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new ActivityBannerAdBinding((NestedScrollView) rootView, ivImage, recyclerView,
          scrollView);
    }
    // Only reached through a break, so id here is iv_image or recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
