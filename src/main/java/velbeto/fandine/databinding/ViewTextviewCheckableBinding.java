/*
 * Binds a layout whose root is a single CheckedTextView, so the binding has no children to look up
 * and tvContent is the root itself. inflate builds the view from R.layout.view_textview_checkable,
 * and bind casts the root without any id lookups.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewTextviewCheckableBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView tvContent;

  private ViewTextviewCheckableBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextviewCheckableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextviewCheckableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_textview_checkable, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextviewCheckableBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException naming rootView, despite the @NonNull
    // annotation. No child ids exist that could be reported instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. tvContent and rootView end up as
    // the same object.
    CheckedTextView tvContent = (CheckedTextView) rootView;

    return new ViewTextviewCheckableBinding((CheckedTextView) rootView, tvContent);
  }
}
