/*
 * Binds the activity_commentlistbase layout. inflate builds the views, and bind resolves the app
 * bar, the tabs, the included toolbar and the ViewPager in that order. The toolbar is found as a
 * plain view and then handed to ToolBarWithSpinnerBinding.bind, so the returned binding nests that
 * one and its views are reached through the toolbar field. A missing top-level id ends in this
 * class's NullPointerException. A view missing inside the toolbar fails in the nested bind before
 * the ViewPager is even checked.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_commentlistbase: an app bar with the included search toolbar and the tabs, over
 * the ViewPager of review lists.
 */
public final class ActivityCommentlistbaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TabLayout tabsCommentList;

  /**
   * A nested binding, not a View: its views are fields of this object.
   */
  @NonNull
  public final ToolBarWithSpinnerBinding toolbar;

  @NonNull
  public final ViewPager viewpager;

  private ActivityCommentlistbaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TabLayout tabsCommentList,
      @NonNull ToolBarWithSpinnerBinding toolbar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.tabsCommentList = tabsCommentList;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentlistbaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentlistbaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the explicit addView below is the only attaching step, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_commentlistbase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentlistbaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.tabs_commentList;
      TabLayout tabsCommentList = ViewBindings.findChildViewById(rootView, id);
      if (tabsCommentList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as View because only the include's root is needed here; its own children are checked
      // by the nested bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included layout is bound through its own binding, which can throw for views missing
      // inside it.
      ToolBarWithSpinnerBinding binding_toolbar = ToolBarWithSpinnerBinding.bind(toolbar);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityCommentlistbaseBinding((CoordinatorLayout) rootView, appbar,
          tabsCommentList, binding_toolbar, viewpager);
    }
    // id names whichever of appbar, tabs_commentList, toolbar or viewpager was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
