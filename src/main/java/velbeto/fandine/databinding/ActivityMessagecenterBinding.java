/*
 * Gives typed access to the activity_messagecenter layout: a LinearLayout root holding a
 * FrameLayout with id container and an included toolbar layout. bind resolves container, then the
 * include root, and wraps the include in ToolBarBinding before building the binding. The first
 * missing id ends bind with a NullPointerException naming that id.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMessagecenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolBarBinding layoutToolBar;

  private ActivityMessagecenterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ToolBarBinding layoutToolBar) {
    this.rootView = rootView;
    this.container = container;
    this.layoutToolBar = layoutToolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagecenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagecenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind gets the layout root. A true attachToParent then adds the
    // view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_messagecenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagecenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutToolBar;
      View layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }
      ToolBarBinding binding_layoutToolBar = ToolBarBinding.bind(layoutToolBar);

      // The root is cast to LinearLayout only here, after both lookups, so a missing child is
      // reported before a wrong root type.
      return new ActivityMessagecenterBinding((LinearLayout) rootView, container,
          binding_layoutToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
