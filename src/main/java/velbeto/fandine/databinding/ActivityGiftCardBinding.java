/*
 * Binds the activity_gift_card layout, a LinearLayout root with a commit button, a wallet
 * checkbox, card-number and password inputs, a QR-scan image and a rule text, into an object with
 * final references to each. The inflate overloads build the view tree and delegate to bind. bind
 * requires all six children and throws, naming the first missing id, if any lookup returns null.
 * The returned binding therefore never holds a null field.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActivityGiftCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCommit;

  @NonNull
  public final AppCompatCheckBox cbWallet;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etCardPassword;

  @NonNull
  public final ImageView ivQrScan;

  @NonNull
  public final TextView tvRule;

  private ActivityGiftCardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCommit, @NonNull AppCompatCheckBox cbWallet,
      @NonNull EditText etCardNumber, @NonNull EditText etCardPassword,
      @NonNull ImageView ivQrScan, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbWallet = cbWallet;
    this.etCardNumber = etCardNumber;
    this.etCardPassword = etCardPassword;
    this.ivQrScan = ivQrScan;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root and a non-null parent only supplies layout
    // params. Attaching follows only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // The commit button is checked first, so when several children are missing the error always
      // names btn_commit.
      id = R.id.btn_commit;
      MaterialButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cb_wallet;
      // The result of findChildViewById is cast to the declared type on assignment. If a view with
      // this id exists but is not an AppCompatCheckBox, this line throws ClassCastException
      // instead of reaching the missing-view error.
      AppCompatCheckBox cbWallet = ViewBindings.findChildViewById(rootView, id);
      if (cbWallet == null) {
        break missingId;
      }

      id = R.id.et_card_number;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_card_password;
      EditText etCardPassword = ViewBindings.findChildViewById(rootView, id);
      if (etCardPassword == null) {
        break missingId;
      }

      id = R.id.iv_qr_scan;
      ImageView ivQrScan = ViewBindings.findChildViewById(rootView, id);
      if (ivQrScan == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every child
      // has been found.
      return new ActivityGiftCardBinding((LinearLayout) rootView, btnCommit, cbWallet, etCardNumber,
          etCardPassword, ivQrScan, tvRule);
    }
    // For example, a missing password field gives "Missing required view with ID:
    // velbeto.fandine:id/et_card_password".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
