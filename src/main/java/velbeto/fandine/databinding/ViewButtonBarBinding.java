/*
 * Gives typed access to a two-button bar with a RelativeLayout root: two text views used as
 * buttons and a divider between them. Both inflate overloads inflate the layout and pass the root
 * to bind. bind finds btn_one, btn_two and view_divider in that order and throws with the name of
 * the first one it cannot find.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewButtonBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOne;

  @NonNull
  public final TextView btnTwo;

  /**
   * This is typed as a plain View, so any kind of view with the view_divider id satisfies the
   * lookup. Callers get only View methods, such as visibility.
   */
  @NonNull
  public final View viewDivider;

  private ViewButtonBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnOne,
      @NonNull TextView btnTwo, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching it and added to parent only when requested. A null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.view_button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so if btn_two is absent the exception names btn_two and
    // view_divider is not searched.
    missingId: {
      id = R.id.btn_one;
      TextView btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_two;
      TextView btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ViewButtonBarBinding((RelativeLayout) rootView, btnOne, btnTwo, viewDivider);
    }
    // Reached only on a break, this turns the last id that was set into a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
