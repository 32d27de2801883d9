/*
 * Connects the activity_about layout to typed fields. inflate builds the view tree and hands it to
 * bind, which looks up each required child by id. bind then either returns a binding holding all
 * of them or throws, naming the first id it could not find. Callers keep the binding and reach the
 * views through its final fields instead of calling findViewById.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds activity_about: the version, website and hot-line texts, the website image and the
 * agreement and privacy rows, all inside a LinearLayout root.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUrl;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWebsite;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * succeeded; that is why every field can be marked NonNull.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUrl,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llPrivacy, @NonNull TextView tvTel,
      @NonNull TextView tvVersion, @NonNull TextView tvWebsite) {
    this.rootView = rootView;
    this.ivUrl = ivUrl;
    this.llAgreement = llAgreement;
    this.llPrivacy = llPrivacy;
    this.tvTel = tvTel;
    this.tvVersion = tvVersion;
    this.tvWebsite = tvWebsite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent: the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when the caller asks to attach, so the parent still supplies
    // layout params but the view is added only by the explicit addView below; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id is set just before each lookup, so when a lookup fails and the block is left, it still
    // holds the id of exactly that view.
    int id;
    missingId: {
      id = R.id.iv_url;
      ImageView ivUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivUrl == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, ivUrl, llAgreement, llPrivacy, tvTel,
          tvVersion, tvWebsite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
