/*
 * Gives typed access to a CardView layout with five texts: one for the current environment and
 * four for the beta, dev, qa and release choices. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up each text by id in a fixed order and throws with the name
 * of the first one it cannot find. The binding holds only view references; the code that reads or
 * sets the environment values uses these fields.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChangeEnvBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvBeta;

  @NonNull
  public final TextView tvCurrentEnv;

  @NonNull
  public final TextView tvDev;

  @NonNull
  public final TextView tvQa;

  @NonNull
  public final TextView tvRelease;

  private ViewChangeEnvBinding(@NonNull CardView rootView, @NonNull TextView tvBeta,
      @NonNull TextView tvCurrentEnv, @NonNull TextView tvDev, @NonNull TextView tvQa,
      @NonNull TextView tvRelease) {
    this.rootView = rootView;
    this.tvBeta = tvBeta;
    this.tvCurrentEnv = tvCurrentEnv;
    this.tvDev = tvDev;
    this.tvQa = tvQa;
    this.tvRelease = tvRelease;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChangeEnvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChangeEnvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The root is attached by hand when
    // attachToParent is true, so parent must be non-null then.
    View root = inflater.inflate(R.layout.view_change_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChangeEnvBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written into id before its lookup, so a missing view leaves its own id for the
    // message. If tv_dev is missing, id holds R.id.tv_dev and tv_qa and tv_release are never
    // searched.
    missingId: {
      id = R.id.tv_beta;
      TextView tvBeta = ViewBindings.findChildViewById(rootView, id);
      if (tvBeta == null) {
        break missingId;
      }

      id = R.id.tv_current_env;
      TextView tvCurrentEnv = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentEnv == null) {
        break missingId;
      }

      id = R.id.tv_dev;
      TextView tvDev = ViewBindings.findChildViewById(rootView, id);
      if (tvDev == null) {
        break missingId;
      }

      id = R.id.tv_qa;
      TextView tvQa = ViewBindings.findChildViewById(rootView, id);
      if (tvQa == null) {
        break missingId;
      }

      id = R.id.tv_release;
      TextView tvRelease = ViewBindings.findChildViewById(rootView, id);
      if (tvRelease == null) {
        break missingId;
      }

      // All five texts have been found by this point. A root that is not a CardView makes the cast
      // throw ClassCastException.
      return new ViewChangeEnvBinding((CardView) rootView, tvBeta, tvCurrentEnv, tvDev, tvQa,
          tvRelease);
    }
    // Reached only through a break, this turns the id into its package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
