/*
 * Gives typed, final references to the views of the activity_login layout, whose root is a
 * RelativeLayout. Callers obtain an instance through an inflate overload, which inflates that
 * layout and passes the root to bind, or call bind on a root they already have. bind checks the
 * required ids one after another. The first absent view stops it with NullPointerException;
 * otherwise it fills every field through the private constructor. The layoutKeyboard field is the
 * root itself, not a child.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, because the constructor is private.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; layoutKeyboard refers to the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnWechat;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageButton ibtnClear;

  @NonNull
  public final ImageButton ibtnClose;

  @NonNull
  public final ImageButton ibtnShowPassword;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTop;

  /**
   * Set by casting the root in bind, not by an id lookup, so it and getRoot are one object.
   */
  @NonNull
  public final RelativeLayout layoutKeyboard;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final LinearLayout llThirdLogin;

  @NonNull
  public final RelativeLayout rlAccount;

  /**
   * Declared as ImageButton despite the tv prefix, like tvWechatLogin below. Code using these
   * fields must treat them as image buttons, not TextViews.
   */
  @NonNull
  public final ImageButton tvFacebookLogin;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * Declared as Button, not TextView, even though its name starts with tv.
   */
  @NonNull
  public final Button tvLogin;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final ImageButton tvWechatLogin;

  @NonNull
  public final View viewLoginMethod;

  /**
   * Assigns views that bind already resolved; the caller guarantees none is null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnWechat,
      @NonNull CheckBox cbProtocol, @NonNull EditText etAccount, @NonNull EditText etPassword,
      @NonNull FrameLayout flTop, @NonNull ImageButton ibtnClear, @NonNull ImageButton ibtnClose,
      @NonNull ImageButton ibtnShowPassword, @NonNull ImageView ivLogo, @NonNull ImageView ivTop,
      @NonNull RelativeLayout layoutKeyboard, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llProtocol, @NonNull LinearLayout llRegister,
      @NonNull LinearLayout llThirdLogin, @NonNull RelativeLayout rlAccount,
      @NonNull ImageButton tvFacebookLogin, @NonNull TextView tvForgetPwd, @NonNull Button tvLogin,
      @NonNull TextView tvProtocol, @NonNull ImageButton tvWechatLogin,
      @NonNull View viewLoginMethod) {
    this.rootView = rootView;
    this.btnWechat = btnWechat;
    this.cbProtocol = cbProtocol;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.flTop = flTop;
    this.ibtnClear = ibtnClear;
    this.ibtnClose = ibtnClose;
    this.ibtnShowPassword = ibtnShowPassword;
    this.ivLogo = ivLogo;
    this.ivTop = ivTop;
    this.layoutKeyboard = layoutKeyboard;
    this.llBottom = llBottom;
    this.llProtocol = llProtocol;
    this.llRegister = llRegister;
    this.llThirdLogin = llThirdLogin;
    this.rlAccount = rlAccount;
    this.tvFacebookLogin = tvFacebookLogin;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLogin = tvLogin;
    this.tvProtocol = tvProtocol;
    this.tvWechatLogin = tvWechatLogin;
    this.viewLoginMethod = viewLoginMethod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root unattached, so the caller decides where it goes.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params during inflation, because attach is passed
   * as false. When attachToParent is true, the root is added afterwards by addView, which needs a
   * non-null parent or throws NullPointerException.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required view beneath rootView in a fixed order and builds the binding, or throws
   * for the first gap. Example: if et_password is missing, btn_wechat, cb_protocol and et_account
   * are found first. id then holds R.id.et_password when the block is left, and the message names
   * that id.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_wechat;
      // findChildViewById searches only below rootView and never matches rootView itself.
      LinearLayout btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.ibtn_clear;
      ImageButton ibtnClear = ViewBindings.findChildViewById(rootView, id);
      if (ibtnClear == null) {
        break missingId;
      }

      id = R.id.ibtn_close;
      ImageButton ibtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ibtnClose == null) {
        break missingId;
      }

      id = R.id.ibtn_show_password;
      ImageButton ibtnShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ibtnShowPassword == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      // No null check here. A root that is not a RelativeLayout throws ClassCastException at this
      // point, before ll_bottom and the later ids are looked up.
      RelativeLayout layoutKeyboard = (RelativeLayout) rootView;

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.ll_third_login;
      LinearLayout llThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llThirdLogin == null) {
        break missingId;
      }

      id = R.id.rl_account;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.tv_facebook_login;
      ImageButton tvFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_login;
      Button tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_wechat_login;
      ImageButton tvWechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatLogin == null) {
        break missingId;
      }

      id = R.id.view_login_method;
      View viewLoginMethod = ViewBindings.findChildViewById(rootView, id);
      if (viewLoginMethod == null) {
        break missingId;
      }

      // This is reached only after all 21 lookups succeeded. The root is cast again for the first
      // argument and is also passed as layoutKeyboard.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnWechat, cbProtocol, etAccount,
          etPassword, flTop, ibtnClear, ibtnClose, ibtnShowPassword, ivLogo, ivTop, layoutKeyboard,
          llBottom, llProtocol, llRegister, llThirdLogin, rlAccount, tvFacebookLogin, tvForgetPwd,
          tvLogin, tvProtocol, tvWechatLogin, viewLoginMethod);
    }
    // getResourceName gives a readable name like "velbeto.fandine:id/tv_login" for the id left by
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown exception carries the resolved id name, and no binding object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
