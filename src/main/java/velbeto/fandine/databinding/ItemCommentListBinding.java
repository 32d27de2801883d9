/*
 * Binds the item_comment_list layout, a FrameLayout holding sixteen required child views: a
 * GridView, five ImageViews, a LinearLayout, a RatingBar, a RelativeLayout, six TextViews and a
 * MyExpandableTextView. inflate builds the tree and passes its root to bind. bind resolves all
 * sixteen ids in a fixed order and returns the binding only if each one is found. Otherwise it
 * throws with the name of the first absent id, so a layout edit that drops or renames any of these
 * views fails as soon as the layout is inflated or bound.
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

/**
 * Field order matches both the constructor parameters and the lookup order in bind, which keeps
 * the long positional constructor call aligned.
 */
public final class ItemCommentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridView gvThumbs;

  @NonNull
  public final ImageView ivAvatar;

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
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  /**
   * The assignment in bind checks this custom type, so a view of another class with this id fails
   * with ClassCastException.
   */
  @NonNull
  public final MyExpandableTextView viewExpandText;

  /**
   * Parameters are positional and several share a type, so swapping two TextView or ImageView
   * arguments would compile yet bind the wrong views.
   */
  private ItemCommentListBinding(@NonNull FrameLayout rootView, @NonNull GridView gvThumbs,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivFav, @NonNull ImageView ivHighQuality,
      @NonNull ImageView ivMeal, @NonNull ImageView ivShare, @NonNull LinearLayout layoutLoc,
      @NonNull RatingBar rbRating, @NonNull RelativeLayout rlMeal, @NonNull TextView tvCity,
      @NonNull TextView tvLocation, @NonNull TextView tvMealName, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvTime,
      @NonNull MyExpandableTextView viewExpandText) {
    this.rootView = rootView;
    this.gvThumbs = gvThumbs;
    this.ivAvatar = ivAvatar;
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
    this.tvName = tvName;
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
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when a parent is given, so the call returns the FrameLayout root that
    // bind casts, not the parent.
    View root = inflater.inflate(R.layout.item_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in alphabetical id order from gv_thumbs to view_expand_text; if a layout lacks
    // several ids, only the earliest in this order is reported.
    missingId: {
      id = R.id.gv_thumbs;
      // Each search walks rootView's children and their subtrees, so nested views are found as
      // well as direct children, at the cost of sixteen separate walks per bind.
      GridView gvThumbs = ViewBindings.findChildViewById(rootView, id);
      if (gvThumbs == null) {
        break missingId;
      }
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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
      MyExpandableTextView viewExpandText = ViewBindings.findChildViewById(rootView, id);
      if (viewExpandText == null) {
        break missingId;
      }
      // Worked case: if only tv_num is missing, thirteen lookups succeed, the fourteenth fails,
      // tv_time and view_expand_text are never searched, and the message names tv_num.
      return new ItemCommentListBinding((FrameLayout) rootView, gvThumbs, ivAvatar, ivFav,
          ivHighQuality, ivMeal, ivShare, layoutLoc, rbRating, rlMeal, tvCity, tvLocation, tvMealName, tvName, tvNum, tvTime, viewExpandText);
    }
    // getResourceName converts the int id into a readable name for the message and is called only
    // on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
