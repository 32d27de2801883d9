/*
 * Binds fragment_edit_profile: the root is cast to the bottom sheet container, then the six views
 * under it are found by id. inflate creates the tree and passes it to bind, which alone calls the
 * private constructor, so a binding holds all seven references or is never made. Lookups stop at
 * the first absent id, which is reported in a NullPointerException.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * Binds fragment_edit_profile. The root and the public bottomsheet field are the same
 * BottomSheetLayout instance, which shows the photo chooser sheet.
 */
public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomsheet;

  @NonNull
  public final CardView cardInviter;

  @NonNull
  public final EditText etDisplayName;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvMyInviter;

  @NonNull
  public final TextView tvProtocol;

  private FragmentEditProfileBinding(@NonNull BottomSheetLayout rootView,
      @NonNull BottomSheetLayout bottomsheet, @NonNull CardView cardInviter,
      @NonNull EditText etDisplayName, @NonNull EditText etEmail, @NonNull ImageView ivAvatar,
      @NonNull TextView tvMyInviter, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.bottomsheet = bottomsheet;
    this.cardInviter = cardInviter;
    this.etDisplayName = etDisplayName;
    this.etEmail = etEmail;
    this.ivAvatar = ivAvatar;
    this.tvMyInviter = tvMyInviter;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets parent provide layout params; adding the view separately keeps the
    // returned tree root as what bind casts to BottomSheetLayout.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error below names the exact missing view. If et_email is
    // absent, the message ends in id/et_email and the avatar, inviter and protocol views are not
    // looked up.
    missingId: {
      // The root carries the bottomsheet id, so it is cast rather than searched for.
      BottomSheetLayout bottomsheet = (BottomSheetLayout) rootView;

      // The root cast has already run before this first lookup, so a root that is not a
      // BottomSheetLayout fails with ClassCastException even when views are also missing.
      id = R.id.card_inviter;
      CardView cardInviter = ViewBindings.findChildViewById(rootView, id);
      if (cardInviter == null) {
        break missingId;
      }

      id = R.id.et_display_name;
      EditText etDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (etDisplayName == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_my_inviter;
      TextView tvMyInviter = ViewBindings.findChildViewById(rootView, id);
      if (tvMyInviter == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a BottomSheetLayout.
      return new FragmentEditProfileBinding((BottomSheetLayout) rootView, bottomsheet, cardInviter,
          etDisplayName, etEmail, ivAvatar, tvMyInviter, tvProtocol);
    }
    // getResourceName turns the integer id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
