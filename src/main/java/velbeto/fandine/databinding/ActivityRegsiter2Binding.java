/*
 * Holds typed references to the second registration layout, which contains two input fields, a
 * captcha image, two text views and a submit button under a LinearLayout root. The inflate
 * overloads inflate the layout and then call bind, which looks up the six required ids in order
 * and passes them to the private constructor. A missing id stops bind at that point with an
 * exception naming the id, so every field of a returned instance is set. The fields are final, so
 * the binding always refers to the views present at bind time.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRegsiter2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etValidCode;

  @NonNull
  public final AppCompatImageView ivCaptcha;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final Button tvSubmit;

  /**
   * Private so that only bind creates instances, and it does so only after all six lookups have
   * succeeded.
   */
  private ActivityRegsiter2Binding(@NonNull LinearLayout rootView,
      @NonNull EditText etCaptcha, @NonNull EditText etValidCode,
      @NonNull AppCompatImageView ivCaptcha, @NonNull TextView tvPhone,
      @NonNull TextView tvResend, @NonNull Button tvSubmit) {
    this.rootView = rootView;
    this.etCaptcha = etCaptcha;
    this.etValidCode = etValidCode;
    this.ivCaptcha = ivCaptcha;
    this.tvPhone = tvPhone;
    this.tvResend = tvResend;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegsiter2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegsiter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root is returned for bind; when
    // attachToParent is true, the parent must be non-null and receives the root afterwards.
    View root = inflater.inflate(R.layout.activity_regsiter2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegsiter2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null, so only the first missing id is
    // reported; the views are searched among rootView's descendants.
    missingId: {
      id = R.id.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_valid_code;
      EditText etValidCode = ViewBindings.findChildViewById(rootView, id);
      if (etValidCode == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      AppCompatImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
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

      // Reached only when all six views exist; the cast requires the root to be a LinearLayout.
      return new ActivityRegsiter2Binding((LinearLayout) rootView, etCaptcha, etValidCode,
          ivCaptcha, tvPhone, tvResend, tvSubmit);
    }
    // Turns the id into its resource name; for example, a missing tv_resend yields a message
    // ending in "id/tv_resend".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
