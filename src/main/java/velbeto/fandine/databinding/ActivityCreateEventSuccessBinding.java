/*
 * Binds the views of the activity_create_event_success layout to typed final fields so callers
 * reach them without their own id lookups. Both inflate overloads build the view tree and end in
 * bind, which finds each of the eight required children by id in a fixed order and only then calls
 * the private constructor. If any id is absent, bind throws instead of returning a partly filled
 * binding. The instance holds no other state.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCreateEventSuccessBinding implements ViewBinding {
  /**
   * This is the same object that getRoot returns. bind casts the view it is given to
   * RelativeLayout, so a root of any other type fails with ClassCastException, but only after all
   * eight lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final LinearLayout llFacebook;

  @NonNull
  public final LinearLayout llMessenger;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWechatFriend;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This is reached only from bind after every lookup has returned a view, so none of the public
   * fields is ever null.
   */
  private ActivityCreateEventSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout llCenter,
      @NonNull LinearLayout llFacebook, @NonNull LinearLayout llMessenger,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llWechat,
      @NonNull LinearLayout llWechatFriend, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llCenter = llCenter;
    this.llFacebook = llFacebook;
    this.llMessenger = llMessenger;
    this.llShare = llShare;
    this.llWechat = llWechat;
    this.llWechatFriend = llWechatFriend;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateEventSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root element's layout_
    // attributes against, and the new tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEventSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true, or addView
    // is called on null.
    View root = inflater.inflate(R.layout.activity_create_event_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateEventSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. Only full success returns from inside the block.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.ll_facebook;
      LinearLayout llFacebook = ViewBindings.findChildViewById(rootView, id);
      if (llFacebook == null) {
        break missingId;
      }

      id = R.id.ll_messenger;
      LinearLayout llMessenger = ViewBindings.findChildViewById(rootView, id);
      if (llMessenger == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.ll_wechat_friend;
      LinearLayout llWechatFriend = ViewBindings.findChildViewById(rootView, id);
      if (llWechatFriend == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCreateEventSuccessBinding((RelativeLayout) rootView, appbar, llCenter,
          llFacebook, llMessenger, llShare, llWechat, llWechatFriend, toolbar);
    }
    // This is reached only after a break. For example, if ll_facebook and toolbar are both absent,
    // the ll_facebook check comes first, so the message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
