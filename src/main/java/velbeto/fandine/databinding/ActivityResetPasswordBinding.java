/*
 * Binds the reset-password layout to typed view fields. inflate builds the view tree from
 * R.layout.activity_reset_password and passes it to bind. bind looks up ten child views by id. It
 * either wraps them in one holder or throws with the name of the first id it could not find.
 * getRoot returns the LinearLayout that was passed to bind, so a caller can show the whole tree
 * and still reach each view through its field. bind can also be called on its own for a tree
 * inflated elsewhere, as long as that tree's root is a LinearLayout.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * views; binding a new tree needs a new bind call.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etValidCode;

  @NonNull
  public final ImageButton ibtnClear;

  @NonNull
  public final ImageButton ibtnShowPassword;

  @NonNull
  public final AppCompatImageView ivCaptcha;

  @NonNull
  public final RelativeLayout rlNewPassword;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final Button tvSubmit;

  /**
   * Private, so every instance comes from bind, which has already checked each view for null
   * before calling this.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount,
      @NonNull EditText etCaptcha, @NonNull EditText etPassword, @NonNull EditText etValidCode,
      @NonNull ImageButton ibtnClear, @NonNull ImageButton ibtnShowPassword,
      @NonNull AppCompatImageView ivCaptcha, @NonNull RelativeLayout rlNewPassword,
      @NonNull TextView tvResend, @NonNull Button tvSubmit) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etCaptcha = etCaptcha;
    this.etPassword = etPassword;
    this.etValidCode = etValidCode;
    this.ibtnClear = ibtnClear;
    this.ibtnShowPassword = ibtnShowPassword;
    this.ivCaptcha = ivCaptcha;
    this.rlNewPassword = rlNewPassword;
    this.tvResend = tvResend;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: parent, if given, only lets the
    // inflater build layout params for the root, and addView below does the attaching. With
    // attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each lookup sets id before it searches, so a break leaves id at the view that failed. For
    // example, if et_captcha is absent, id is R.id.et_captcha, the message names it, and the eight
    // lookups after it are skipped.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_valid_code;
      EditText etValidCode = ViewBindings.findChildViewById(rootView, id);
      if (etValidCode == null) {
        break missingId;
      }

      id = R.id.ibtn_clear;
      ImageButton ibtnClear = ViewBindings.findChildViewById(rootView, id);
      if (ibtnClear == null) {
        break missingId;
      }

      id = R.id.ibtn_show_password;
      ImageButton ibtnShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (ibtnShowPassword == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      AppCompatImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.rl_new_password;
      RelativeLayout rlNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlNewPassword == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      Button tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; it is reached only
      // after all ten views are found.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, etAccount, etCaptcha,
          etPassword, etValidCode, ibtnClear, ibtnShowPassword, ivCaptcha, rlNewPassword, tvResend,
          tvSubmit);
    }
    // getResourceName turns the numeric id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
