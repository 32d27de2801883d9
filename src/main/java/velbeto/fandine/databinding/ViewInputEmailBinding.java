/*
 * Binds view_input_email, a CardView root whose eight required descendants are an EditText, two
 * ImageViews, a RelativeLayout, three TextViews and a Button. inflate builds the hierarchy and
 * passes the root to bind. bind finds each child by ID in a fixed order, stops at the first one
 * that is absent and throws an exception naming it; otherwise it stores all eight in public final
 * fields.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewInputEmailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvHintBottom;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Declared as Button: the view with ID tv_submit must be a Button or a subclass, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final Button tvSubmit;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ViewInputEmailBinding(@NonNull CardView rootView, @NonNull EditText etEmail,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogo, @NonNull RelativeLayout rlAccount,
      @NonNull TextView tvErrorHint, @NonNull TextView tvHintBottom, @NonNull TextView tvProtocol,
      @NonNull Button tvSubmit) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.rlAccount = rlAccount;
    this.tvErrorHint = tvErrorHint;
    this.tvHintBottom = tvHintBottom;
    this.tvProtocol = tvProtocol;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInputEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout parameters; attaching happens below,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_input_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInputEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step sets id before searching, so after any break id names exactly the view that was
    // missing.
    missingId: {
      id = R.id.et_email;
      // Yields null when no descendant carries the ID; the generic result is cast to the declared
      // type at this assignment.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // A nested RelativeLayout found by ID, separate from the CardView root.
      id = R.id.rl_account;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_hint_bottom;
      TextView tvHintBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBottom == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      // Last lookup; reaching the return below means all eight views were found.
      Button tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ViewInputEmailBinding((CardView) rootView, etEmail, ivClose, ivLogo, rlAccount,
          tvErrorHint, tvHintBottom, tvProtocol, tvSubmit);
    }
    // For example, if et_email is present but iv_close is not, id holds iv_close's ID and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
