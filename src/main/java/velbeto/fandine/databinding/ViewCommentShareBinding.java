/*
 * Binds view_comment_share, a LinearLayout holding four LinearLayout share entries, to typed
 * fields. inflate builds the view detached and passes it to bind; bind looks up the four entries
 * in a fixed order and either returns a binding with all of them or throws a NullPointerException
 * naming the first missing id.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCommentShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout llWechatFriend;

  @NonNull
  public final LinearLayout llWeibo;

  private ViewCommentShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llQq,
      @NonNull LinearLayout llWechat, @NonNull LinearLayout llWechatFriend,
      @NonNull LinearLayout llWeibo) {
    this.rootView = rootView;
    this.llQq = llQq;
    this.llWechat = llWechat;
    this.llWechatFriend = llWechatFriend;
    this.llWeibo = llWeibo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adding to parent happens after inflation and before bind, so the returned binding's root is
   * already in parent when attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static ViewCommentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_comment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order ll_qq, ll_wechat, ll_wechat_friend, ll_weibo decides which id is reported
    // when several are absent: with both ll_wechat and ll_weibo missing, the message names
    // ll_wechat only.
    missingId: {
      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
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

      id = R.id.ll_weibo;
      LinearLayout llWeibo = ViewBindings.findChildViewById(rootView, id);
      if (llWeibo == null) {
        break missingId;
      }

      return new ViewCommentShareBinding((LinearLayout) rootView, llQq, llWechat, llWechatFriend,
          llWeibo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // line is only reached through a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
