/*
 * Exposes the views of the activity_contact_us layout as typed fields. inflate builds the tree and
 * hands its root to bind, which finds four required children by resource ID. A caller can also
 * pass an already inflated tree straight to bind; any missing child makes bind throw instead of
 * returning a partial object.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCopyWeChat;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final TextView tvWechatNumber;

  @NonNull
  public final TextView wechatNumberToContact;

  private ActivityContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCopyWeChat, @NonNull ImageView ivWeChat,
      @NonNull TextView tvWechatNumber, @NonNull TextView wechatNumberToContact) {
    this.rootView = rootView;
    this.btnCopyWeChat = btnCopyWeChat;
    this.ivWeChat = ivWeChat;
    this.tvWechatNumber = tvWechatNumber;
    this.wechatNumberToContact = wechatNumberToContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated from it; attaching
    // happens separately through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before searching, so when a lookup returns null the break leaves id
    // naming exactly that view; the first missing view in this order is the one reported.
    missingId: {
      id = R.id.btn_copy_we_chat;
      MaterialButton btnCopyWeChat = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyWeChat == null) {
        break missingId;
      }

      id = R.id.iv_we_chat;
      ImageView ivWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivWeChat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_number;
      TextView tvWechatNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatNumber == null) {
        break missingId;
      }

      id = R.id.wechat_number_to_contact;
      TextView wechatNumberToContact = ViewBindings.findChildViewById(rootView, id);
      if (wechatNumberToContact == null) {
        break missingId;
      }

      // This cast requires the bound root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityContactUsBinding((ConstraintLayout) rootView, btnCopyWeChat, ivWeChat,
          tvWechatNumber, wechatNumberToContact);
    }
    // Turns the numeric ID into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
