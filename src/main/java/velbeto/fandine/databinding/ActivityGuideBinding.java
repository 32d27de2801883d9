/*
 * Wraps the inflated activity_guide tree and holds direct references to its banner and skip text,
 * found once by id. Both inflate overloads end in bind, the only path to the private constructor,
 * so every instance holds non-null views, and a missing view stops construction with an exception
 * instead.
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

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * Binds activity_guide: the full-screen guide banner and the skip text over it.
 */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGABanner bannerGuideForeground;

  @NonNull
  public final TextView tvSkip;

  private ActivityGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull BGABanner bannerGuideForeground, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.bannerGuideForeground = bannerGuideForeground;
    this.tvSkip = tvSkip;
  }

  /**
   * Narrows the ViewBinding return type, so callers get a RelativeLayout, ready for
   * setContentView, without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without adding the view; adding it
    // separately keeps root as the layout's own root, which bind needs, rather than the parent
    // that inflate returns when told to attach.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the first view not found, e.g.
    // a message ending in id/tv_skip when only the skip text is absent.
    int id;
    missingId: {
      id = R.id.banner_guide_foreground;
      BGABanner bannerGuideForeground = ViewBindings.findChildViewById(rootView, id);
      if (bannerGuideForeground == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityGuideBinding((RelativeLayout) rootView, bannerGuideForeground, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
