/*
 * Gives typed, final references to the six child views of the activity_main layout, whose root is
 * a CoordinatorLayout. The inflate overloads inflate that layout and hand the root to bind. bind
 * finds each child by id and either builds the binding or throws, naming the first id it could not
 * find. Unlike the other layouts here, no field repeats the root, which is reachable only through
 * getRoot.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.UnScrollableViewPager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AHBottomNavigation ahBottomNavigation;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final UnScrollableViewPager viewpager;

  /**
   * Private, so every instance comes from bind with all six views already checked non-null.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AHBottomNavigation ahBottomNavigation, @NonNull AppBarLayout appbar,
      @NonNull FloatingActionButton fab, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvTitle, @NonNull UnScrollableViewPager viewpager) {
    this.rootView = rootView;
    this.ahBottomNavigation = ahBottomNavigation;
    this.appbar = appbar;
    this.fab = fab;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params, since attach is passed as false. When attachToParent
   * is true, addView attaches the root and throws NullPointerException if parent is null.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each of the six fields is a lookup below rootView. Example: if toolbar is missing,
   * ahBottomNavigation, appbar and fab are found, id is left at R.id.toolbar, and the message
   * names it.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ahBottomNavigation;
      AHBottomNavigation ahBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ahBottomNavigation == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      UnScrollableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups passed, so a root that is not a
      // CoordinatorLayout throws ClassCastException at this point.
      return new ActivityMainBinding((CoordinatorLayout) rootView, ahBottomNavigation, appbar, fab,
          toolbar, tvTitle, viewpager);
    }
    // Resolves the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
