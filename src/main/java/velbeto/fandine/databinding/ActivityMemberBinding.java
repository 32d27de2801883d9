/*
 * Gives typed access to the activity_member layout, rooted at a ConstraintLayout. bind takes the
 * root itself as vLayout and resolves vLine, vOpen, vRecyclerView and vRefresh by id in that
 * order. It wraps vLine in a SeparatorGrayHorizontalBinding, and the first missing id stops the
 * search with a NullPointerException naming it. getRoot and vLayout refer to the same
 * ConstraintLayout.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.VerticalSwipeRefreshLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout vLayout;

  @NonNull
  public final SeparatorGrayHorizontalBinding vLine;

  @NonNull
  public final AppCompatButton vOpen;

  @NonNull
  public final RecyclerView vRecyclerView;

  @NonNull
  public final VerticalSwipeRefreshLayout vRefresh;

  private ActivityMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout vLayout, @NonNull SeparatorGrayHorizontalBinding vLine,
      @NonNull AppCompatButton vOpen, @NonNull RecyclerView vRecyclerView,
      @NonNull VerticalSwipeRefreshLayout vRefresh) {
    this.rootView = rootView;
    this.vLayout = vLayout;
    this.vLine = vLine;
    this.vOpen = vOpen;
    this.vRecyclerView = vRecyclerView;
    this.vRefresh = vRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the result is the layout root rather than parent.
    // Attaching, if requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout vLayout = (ConstraintLayout) rootView;

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }
      // The separator's own children are resolved by SeparatorGrayHorizontalBinding.bind, not by
      // this block.
      SeparatorGrayHorizontalBinding binding_vLine = SeparatorGrayHorizontalBinding.bind(vLine);

      id = R.id.vOpen;
      AppCompatButton vOpen = ViewBindings.findChildViewById(rootView, id);
      if (vOpen == null) {
        break missingId;
      }

      id = R.id.vRecyclerView;
      RecyclerView vRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vRecyclerView == null) {
        break missingId;
      }

      id = R.id.vRefresh;
      // findChildViewById is generic, so the assignment casts the found view. A view of another
      // type under vRefresh would throw ClassCastException here.
      VerticalSwipeRefreshLayout vRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vRefresh == null) {
        break missingId;
      }

      return new ActivityMemberBinding((ConstraintLayout) rootView, vLayout, binding_vLine, vOpen,
          vRecyclerView, vRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
