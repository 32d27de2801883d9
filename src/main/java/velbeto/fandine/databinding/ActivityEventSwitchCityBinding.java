/*
 * Binds the activity_event_switch_city layout, a RelativeLayout root that holds a LetterListView
 * and a RecyclerView, into an object with final references to both. The inflate overloads build
 * the tree and hand it to bind. bind requires both children and throws if either is missing, so a
 * returned binding never holds a null field.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.LetterListView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEventSwitchCityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LetterListView letter;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityEventSwitchCityBinding(@NonNull RelativeLayout rootView,
      @NonNull LetterListView letter, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.letter = letter;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventSwitchCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventSwitchCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached afterwards only on
    // request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_event_switch_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventSwitchCityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      // The letter lookup comes first, so when both children are absent only letter appears in the
      // error.
      id = R.id.letter;
      LetterListView letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other type fails with ClassCastException
      // rather than the missing-view error.
      return new ActivityEventSwitchCityBinding((RelativeLayout) rootView, letter, recyclerView);
    }
    // For example, a missing list produces "Missing required view with ID:
    // velbeto.fandine:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
