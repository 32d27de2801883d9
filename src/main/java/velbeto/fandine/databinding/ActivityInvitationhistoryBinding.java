/*
 * Holds typed references into the activity_invitationhistory tree: the app bar, the tabs, the
 * pager and a nested binding for the included toolbar. inflate builds the views and hands the root
 * to bind, the only caller of the private constructor. bind looks each view up in a fixed order
 * and either returns a complete binding or throws, naming the first absent id.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_invitationhistory: an app bar with the included toolbar and the tabs, over the
 * ViewPager of invitation lists.
 */
public final class ActivityInvitationhistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A binding rather than a View, so the include's own views are reached through its fields.
   */
  @NonNull
  public final ToolBarBinding layoutToolBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewpager;

  private ActivityInvitationhistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ToolBarBinding layoutToolBar, @NonNull TabLayout tabs,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.layoutToolBar = layoutToolBar;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationhistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view; it is added separately so that the tree root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_invitationhistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationhistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order appbar, layoutToolBar, tabs, viewpager; a break leaves id on the
    // one that failed, and getResourceName below turns it into a readable name such as one ending
    // in id/tabs.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.layoutToolBar;
      View layoutToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBar == null) {
        break missingId;
      }
      // The included layout is bound through its own binding, which can throw for views missing
      // inside it.
      ToolBarBinding binding_layoutToolBar = ToolBarBinding.bind(layoutToolBar);

      // Because the toolbar was bound just above, a view missing inside it is reported before tabs
      // or viewpager are even looked up.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityInvitationhistoryBinding((LinearLayout) rootView, appbar,
          binding_layoutToolBar, tabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
