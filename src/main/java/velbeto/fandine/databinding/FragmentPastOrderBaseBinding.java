/*
 * Holds typed references to fragment_past_order_base: a RelativeLayout root holding a TabLayout
 * and a NoScrollViewPager. inflate builds the tree and calls bind. bind finds tabs and then
 * viewpager by id, and either returns a binding or throws naming the first view that is absent.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.NoScrollViewPager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

public final class FragmentPastOrderBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Searched before viewpager, so when both are missing the error reports tabs.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final NoScrollViewPager viewpager;

  private FragmentPastOrderBaseBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout tabs,
      @NonNull NoScrollViewPager viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPastOrderBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastOrderBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root that bind needs. attachToParent
    // true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_past_order_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastOrderBaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Both lookups succeeded. The root is cast to RelativeLayout here, and a root of another
      // type throws ClassCastException.
      return new FragmentPastOrderBaseBinding((RelativeLayout) rootView, tabs, viewpager);
    }
    // Turns the id of the failed lookup into its full resource name for the message, for example
    // an id/viewpager entry when only the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
