/*
 * Binds the item_friend_comment_list layout, a FrameLayout root with fourteen required children: a
 * thumbnail grid, four images, a location row, a rating bar, a meal container, five text views and
 * an expandable text view. inflate creates the layout and hands its root to bind. bind runs
 * fourteen lookups in a fixed order and returns a holder only when every one succeeds, otherwise
 * it throws naming the first missing id. All fields are final and set once in the private
 * constructor, so a holder always refers to the same views for its whole life.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;
import velbeto.fandine.view.MyExpandableTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFriendCommentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView gvThumbs;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivHighQuality;

  @NonNull
  public final ImageView ivMeal;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout layoutLoc;

  @NonNull
  public final RatingBar rbRating;

  @NonNull
  public final RelativeLayout rlMeal;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMealName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MyExpandableTextView viewExpandText;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null. All
   * arguments are positional, and several share a type, so the argument order in bind must match
   * this parameter order.
   */
  private ItemFriendCommentListBinding(@NonNull FrameLayout rootView, @NonNull GridView gvThumbs,
      @NonNull ImageView ivFav, @NonNull ImageView ivHighQuality, @NonNull ImageView ivMeal,
      @NonNull ImageView ivShare, @NonNull LinearLayout layoutLoc, @NonNull RatingBar rbRating,
      @NonNull RelativeLayout rlMeal, @NonNull TextView tvCity, @NonNull TextView tvLocation,
      @NonNull TextView tvMealName, @NonNull TextView tvNum, @NonNull TextView tvTime,
      @NonNull MyExpandableTextView viewExpandText) {
    this.rootView = rootView;
    this.gvThumbs = gvThumbs;
    this.ivFav = ivFav;
    this.ivHighQuality = ivHighQuality;
    this.ivMeal = ivMeal;
    this.ivShare = ivShare;
    this.layoutLoc = layoutLoc;
    this.rbRating = rbRating;
    this.rlMeal = rlMeal;
    this.tvCity = tvCity;
    this.tvLocation = tvLocation;
    this.tvMealName = tvMealName;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.viewExpandText = viewExpandText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes take effect only once the view is added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root itself, which bind needs; attaching
    // is done separately only when asked.
    View root = inflater.inflate(R.layout.item_friend_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendCommentListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    // The lookup order decides which id is reported. For example, if iv_fav and tv_time are both
    // absent, the exception names iv_fav, since it comes earlier and ends the block.
    missingId: {
      id = R.id.gv_thumbs;
      GridView gvThumbs = ViewBindings.findChildViewById(rootView, id);
      if (gvThumbs == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      ImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_high_quality;
      ImageView ivHighQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivHighQuality == null) {
        break missingId;
      }

      id = R.id.iv_meal;
      ImageView ivMeal = ViewBindings.findChildViewById(rootView, id);
      if (ivMeal == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.layout_loc;
      LinearLayout layoutLoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoc == null) {
        break missingId;
      }

      id = R.id.rb_rating;
      RatingBar rbRating = ViewBindings.findChildViewById(rootView, id);
      if (rbRating == null) {
        break missingId;
      }

      id = R.id.rl_meal;
      RelativeLayout rlMeal = ViewBindings.findChildViewById(rootView, id);
      if (rlMeal == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_meal_name;
      TextView tvMealName = ViewBindings.findChildViewById(rootView, id);
      if (tvMealName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_expand_text;
      // The result is assigned to the app's MyExpandableTextView type, so a view of another type
      // under this id fails with ClassCastException here instead of returning null.
      MyExpandableTextView viewExpandText = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind accepts only a view of that type even if all
      // fourteen children are present.
      return new ItemFriendCommentListBinding((FrameLayout) rootView, gvThumbs, ivFav,
          ivHighQuality, ivMeal, ivShare, layoutLoc, rbRating, rlMeal, tvCity, tvLocation,
          tvMealName, tvNum, tvTime, viewExpandText);
    }
    // getResourceName returns the package:type/entry form, so the message reads like
    // "velbeto.fandine:id/tv_time" rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
