/*
 * Wraps the view_promotion_message_item layout, whose root is a CardView, in an object with fields
 * for that card, an ImageView and two TextViews. The inflate overloads inflate the layout and pass
 * the root to bind. bind takes the card field straight from the root and looks up the other three
 * children in turn, throwing with the first missing id's name.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPromotionMessageItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView as rootView, not a separate child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvClickable;

  @NonNull
  public final TextView tvDate;

  private ViewPromotionMessageItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView ivImage, @NonNull TextView tvClickable,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivImage = ivImage;
    this.tvClickable = tvClickable;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotionMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromotionMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the CardView root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.view_promotion_message_item, parent, false);
    // A true flag with a null parent throws NullPointerException at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotionMessageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The card field is the root itself, so it needs no lookup and can never be reported
      // missing; a root that is not a CardView throws ClassCastException here before any id is
      // checked.
      CardView cardView = (CardView) rootView;

      // From here id is set before each search (image, clickable text, date), so a break leaves it
      // on the first child not found.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_clickable;
      TextView tvClickable = ViewBindings.findChildViewById(rootView, id);
      if (tvClickable == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // rootView and cardView are passed the same object, so getRoot() and cardView always refer
      // to one view.
      return new ViewPromotionMessageItemBinding((CardView) rootView, cardView, ivImage,
          tvClickable, tvDate);
    }
    // Example: if iv_image exists but tv_clickable does not, the message names the tv_clickable
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
