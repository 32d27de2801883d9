/*
 * Exposes the views of the activity_create_event_location layout as typed fields on a LinearLayout
 * root. inflate builds the tree and hands the root to bind. bind finds six required descendants by
 * resource ID in a fixed order and throws on the first one that is absent. The result stores the
 * root alongside those views for direct field access.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCreateEventLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchContent;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView recyclerCreateEventLocation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSelectLocation;

  /**
   * Private so that instances come only from bind, where every argument has already been checked
   * for null.
   */
  private ActivityCreateEventLocationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearchContent, @NonNull ImageView ivClear,
      @NonNull RecyclerView recyclerCreateEventLocation,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvSelectLocation) {
    this.rootView = rootView;
    this.etSearchContent = etSearchContent;
    this.ivClear = ivClear;
    this.recyclerCreateEventLocation = recyclerCreateEventLocation;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvSelectLocation = tvSelectLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityCreateEventLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEventLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params; attaching happens after inflation through
    // addView and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_create_event_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateEventLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so the break path below knows which view was
    // missing. The first absent view in this order is the one reported.
    missingId: {
      id = R.id.et_search_content;
      EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchContent == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.recycler_create_event_location;
      RecyclerView recyclerCreateEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCreateEventLocation == null) {
        break missingId;
      }

      // The camelCase resource name is used as declared in the layout.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_select_location;
      TextView tvSelectLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLocation == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new ActivityCreateEventLocationBinding((LinearLayout) rootView, etSearchContent,
          ivClear, recyclerCreateEventLocation, swipeRefreshLayout, toolbar, tvSelectLocation);
    }
    // Converts the recorded numeric ID into its resource name so the thrown message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
