/*
 * Holds typed references to the registration layout, whose root is a ScrollView holding account,
 * email, name and password fields, two image buttons, a protocol check box and its texts, and a
 * submit button. The inflate overloads inflate the layout and then call bind. bind resolves the
 * ten required ids one after another and hands them to the private constructor. The first absent
 * id aborts bind with an exception naming it, so a returned instance has every field set.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Layout for register page.
 */
public final class ActivityRegsiterBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the layout, returned by getRoot; it must be added to a window or
   * parent before any of the bound views are shown.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageButton ibtnClear;

  @NonNull
  public final ImageButton ibtnShowPassword;

  @NonNull
  public final LinearLayout llProtocol;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final Button tvSubmit;

  /**
   * Only bind calls this, once every lookup has succeeded; the arguments are stored as given.
   */
  private ActivityRegsiterBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbProtocol,
      @NonNull EditText etAccount, @NonNull EditText etEmail, @NonNull EditText etName,
      @NonNull EditText etPassword, @NonNull ImageButton ibtnClear,
      @NonNull ImageButton ibtnShowPassword, @NonNull LinearLayout llProtocol,
      @NonNull TextView tvProtocol, @NonNull Button tvSubmit) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.etAccount = etAccount;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.ibtnClear = ibtnClear;
    this.ibtnShowPassword = ibtnShowPassword;
    this.llProtocol = llProtocol;
    this.tvProtocol = tvProtocol;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegsiterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the caller adds getRoot to a hierarchy, typically
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegsiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the ScrollView root, not the parent, comes back; if
    // attachToParent is true, the parent must be non-null and gets the root added.
    View root = inflater.inflate(R.layout.activity_regsiter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegsiterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every null lookup inside breaks out of this block; falling off its end leads straight to the
    // exception.
    missingId: {
      id = R.id.cb_protocol;
      // Searches rootView's descendants for the id; a null here means the layout has no such view,
      // and bind reports cb_protocol.
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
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

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      Button tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only with all ten views found; the cast throws ClassCastException if the root is
      // not a ScrollView.
      return new ActivityRegsiterBinding((ScrollView) rootView, cbProtocol, etAccount, etEmail,
          etName, etPassword, ibtnClear, ibtnShowPassword, llProtocol, tvProtocol, tvSubmit);
    }
    // Resolves the failed id to its resource name; for example, a layout without et_email yields a
    // message ending in "id/et_email", and any later missing ids go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
