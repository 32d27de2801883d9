/*
 * Wraps the activity_event_description layout in an object that holds direct references to its
 * rich-text editor, its bottom menu and seven image views, with a BottomSheetLayout as the root.
 * Both inflate overloads build the view tree from the layout resource and pass it to bind. bind
 * looks up each child by id and creates the instance only when every child is present; otherwise
 * it throws. All fields are final and set once in the private constructor, so a binding stays tied
 * to the tree it was built from.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flipboard.bottomsheet.BottomSheetLayout;

import jp.wasabeef.richeditor.RichEditor;

public final class ActivityEventDescriptionBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final ImageView actionBold;

  @NonNull
  public final ImageView actionFontSize;

  @NonNull
  public final ImageView actionInsertImage;

  @NonNull
  public final ImageView actionInsertLink;

  @NonNull
  public final ImageView actionItalic;

  @NonNull
  public final ImageView actionTxtColor;

  @NonNull
  public final ImageView actionUnderline;

  @NonNull
  public final LinearLayout bottomMenu;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final BottomSheetLayout bottomSheet;

  @NonNull
  public final RichEditor editor;

  private ActivityEventDescriptionBinding(@NonNull BottomSheetLayout rootView,
      @NonNull ImageView actionBold, @NonNull ImageView actionFontSize,
      @NonNull ImageView actionInsertImage, @NonNull ImageView actionInsertLink,
      @NonNull ImageView actionItalic, @NonNull ImageView actionTxtColor,
      @NonNull ImageView actionUnderline, @NonNull LinearLayout bottomMenu,
      @NonNull BottomSheetLayout bottomSheet, @NonNull RichEditor editor) {
    this.rootView = rootView;
    this.actionBold = actionBold;
    this.actionFontSize = actionFontSize;
    this.actionInsertImage = actionInsertImage;
    this.actionInsertLink = actionInsertLink;
    this.actionItalic = actionItalic;
    this.actionTxtColor = actionTxtColor;
    this.actionUnderline = actionUnderline;
    this.bottomMenu = bottomMenu;
    this.bottomSheet = bottomSheet;
    this.editor = editor;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached
    // anywhere, so the caller must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params for the root, and it makes
    // inflate return the layout's own root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_event_description, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventDescriptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its id.
    int id;
    // Any break leaves this block past the return, so id still holds the id whose lookup failed
    // when the error message is built.
    missingId: {
      id = R.id.action_bold;
      ImageView actionBold = ViewBindings.findChildViewById(rootView, id);
      if (actionBold == null) {
        break missingId;
      }

      id = R.id.action_font_size;
      ImageView actionFontSize = ViewBindings.findChildViewById(rootView, id);
      if (actionFontSize == null) {
        break missingId;
      }

      id = R.id.action_insert_image;
      ImageView actionInsertImage = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertImage == null) {
        break missingId;
      }

      id = R.id.action_insert_link;
      ImageView actionInsertLink = ViewBindings.findChildViewById(rootView, id);
      if (actionInsertLink == null) {
        break missingId;
      }

      id = R.id.action_italic;
      ImageView actionItalic = ViewBindings.findChildViewById(rootView, id);
      if (actionItalic == null) {
        break missingId;
      }

      id = R.id.action_txt_color;
      ImageView actionTxtColor = ViewBindings.findChildViewById(rootView, id);
      if (actionTxtColor == null) {
        break missingId;
      }

      id = R.id.action_underline;
      ImageView actionUnderline = ViewBindings.findChildViewById(rootView, id);
      if (actionUnderline == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      LinearLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      // The cast runs before the editor lookup, so a root of any other type throws
      // ClassCastException even if the editor exists.
      BottomSheetLayout bottomSheet = (BottomSheetLayout) rootView;

      id = R.id.editor;
      RichEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      // This casts the root a second time, so getRoot() and bottomSheet return the same view.
      return new ActivityEventDescriptionBinding((BottomSheetLayout) rootView, actionBold,
          actionFontSize, actionInsertImage, actionInsertLink, actionItalic, actionTxtColor,
          actionUnderline, bottomMenu, bottomSheet, editor);
    }
    // getResourceName returns the "package:type/entry" form. For example, a missing editor gives
    // "velbeto.fandine:id/editor", and the message reads "Missing required view with ID:
    // velbeto.fandine:id/editor".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
