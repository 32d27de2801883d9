/*
 * Binds the activity_edit_address layout to a delete button, a default-address switch and a nested
 * binding for an included address form. inflate builds the tree and hands it to bind, which
 * resolves the three required ids in order and then calls the private constructor. The included
 * form is not exposed as a raw view. It is found as a plain View and wrapped by its own binding
 * class, whose fields then give access to the form's inner views. A missing id makes bind throw
 * with that id's name.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditAddressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDelete;

  /**
   * This holds a binding object rather than a view. Its root is the included view found under
   * layoutAddressForm.
   */
  @NonNull
  public final ViewAddressFormBinding layoutAddressForm;

  @NonNull
  public final SwitchCompat switchDefaultAddress;

  private ActivityEditAddressBinding(@NonNull FrameLayout rootView, @NonNull Button btnDelete,
      @NonNull ViewAddressFormBinding layoutAddressForm, @NonNull SwitchCompat switchDefaultAddress) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.layoutAddressForm = layoutAddressForm;
    this.switchDefaultAddress = switchDefaultAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.layoutAddressForm;
      // The included view is fetched as a plain View because only its id is checked here. Its
      // inner structure is left to ViewAddressFormBinding.bind on the next line.
      View layoutAddressForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddressForm == null) {
        break missingId;
      }
      // This runs before the switch lookup, so the form's own binding is built even when
      // switch_default_address turns out to be missing and bind then throws.
      ViewAddressFormBinding binding_layoutAddressForm = ViewAddressFormBinding.bind(layoutAddressForm);

      id = R.id.switch_default_address;
      SwitchCompat switchDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (switchDefaultAddress == null) {
        break missingId;
      }

      return new ActivityEditAddressBinding((FrameLayout) rootView, btnDelete,
          binding_layoutAddressForm, switchDefaultAddress);
    }
    // For example, if btn_delete exists but the include is absent, id still holds
    // layoutAddressForm's id, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
