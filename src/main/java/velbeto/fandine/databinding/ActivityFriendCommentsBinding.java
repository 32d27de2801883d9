/*
 * Binds the activity_friend_comments layout, a CoordinatorLayout root containing an app bar, a
 * collapsing toolbar, a toolbar, two avatar images, two title texts, a title container and a
 * nested profile section. The inflate overloads build the tree from the resource and hand it to
 * bind. bind looks up every child in a fixed order; the profile section is turned into its own
 * ContentFriendProfileBinding instead of being kept as a raw view. If any lookup fails, bind
 * throws and names the first missing id.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityFriendCommentsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivToolbarAvatar;

  /**
   * This field holds a binding rather than a view. Views inside the profile section are reached
   * through this binding's own fields.
   */
  @NonNull
  public final ContentFriendProfileBinding layoutFriendProfile;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  private ActivityFriendCommentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivToolbarAvatar,
      @NonNull ContentFriendProfileBinding layoutFriendProfile, @NonNull LinearLayout layoutTitle,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.ivAvatar = ivAvatar;
    this.ivToolbarAvatar = ivToolbarAvatar;
    this.layoutFriendProfile = layoutFriendProfile;
    this.layoutTitle = layoutTitle;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only contributes layout params during inflation. The root is attached
    // afterwards only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_friend_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendCommentsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The id uses camel case (collapsingToolbar), unlike the snake-case ids of the other
      // children.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_avatar;
      ImageView ivToolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarAvatar == null) {
        break missingId;
      }

      id = R.id.layout_friend_profile;
      // The view is fetched as a plain View because this method only checks that it exists; its
      // type is handled by the nested bind call.
      View layoutFriendProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriendProfile == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it raises therefore
      // surfaces before layout_title, toolbar and the title texts are checked.
      ContentFriendProfileBinding binding_layoutFriendProfile = ContentFriendProfileBinding.bind(layoutFriendProfile);

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ActivityFriendCommentsBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbar, ivAvatar, ivToolbarAvatar, binding_layoutFriendProfile, layoutTitle,
          toolbar, tvTitle, tvToolbarTitle);
    }
    // For example, a missing app bar gives "Missing required view with ID:
    // velbeto.fandine:id/appbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
