/*
 * Wraps the search-bar layout so callers reach its text field and clear icon through typed fields
 * instead of repeated view lookups. Both inflate overloads build the view tree from
 * R.layout.view_search_bar and hand it to bind, which looks up each child once and keeps it for
 * the binding's lifetime. bind can also wrap a tree inflated elsewhere, as long as its root is a
 * RelativeLayout and it contains both ids.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClear;

  private ViewSearchBarBinding(@NonNull RelativeLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that a non-null parent only supplies layout params; attaching is
    // done below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_content;
      // The lookup searches beneath rootView, so a root that itself carries this id does not count
      // as finding it.
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException, and
      // only after both children were found.
      return new ViewSearchBarBinding((RelativeLayout) rootView, etContent, ivClear);
    }
    // getResourceName turns the int id into a "package:type/entry" name such as
    // velbeto.fandine:id/iv_clear, so the exception names the view missing from the layout rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
