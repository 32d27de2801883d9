/*
 * Binds the activity_dish_rating layout, whose root is a bottom-sheet container, to typed final
 * fields for its app bar, banner, collapsing toolbar, rating bar, photo list, text fields, share
 * controls and three line views. Calls follow the usual order: inflate builds the tree, and bind
 * resolves each child id in turn before the private constructor stores them. One field is not
 * looked up at all: the bottom sheet is the root itself, so rootView and bottomsheet refer to the
 * same object. Any missing child id ends bind with an exception that names the id.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;

import me.codeboy.android.aligntextview.AlignTextView;

public final class ActivityDishRatingBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner banner;

  /**
   * This is not found by id. bind fills it by casting the root, so it is never a separate view
   * inside the tree.
   */
  @NonNull
  public final BottomSheetLayout bottomsheet;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivMoments;

  @NonNull
  public final ImageView ivWeibo;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerPhotos;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContentTitle;

  /**
   * The meal name uses AlignTextView from an external library. The layout must declare that exact
   * class under tv_meal_name, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AlignTextView tvMealName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final Button tvSubmit;

  @NonNull
  public final TextView tvUploadPhoto;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * The root is passed twice, once as rootView and once as bottomsheet. Both arguments come from
   * the same cast in bind and are identical.
   */
  private ActivityDishRatingBinding(@NonNull BottomSheetLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull Banner banner, @NonNull BottomSheetLayout bottomsheet,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull EditText etContent,
      @NonNull ImageView ivMoments, @NonNull ImageView ivWeibo, @NonNull LinearLayout llShare,
      @NonNull RatingBar ratingBar, @NonNull RecyclerView recyclerPhotos, @NonNull Toolbar toolbar,
      @NonNull TextView tvContentTitle, @NonNull AlignTextView tvMealName, @NonNull TextView tvShare,
      @NonNull Button tvSubmit, @NonNull TextView tvUploadPhoto, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.banner = banner;
    this.bottomsheet = bottomsheet;
    this.collapsingToolbar = collapsingToolbar;
    this.etContent = etContent;
    this.ivMoments = ivMoments;
    this.ivWeibo = ivWeibo;
    this.llShare = llShare;
    this.ratingBar = ratingBar;
    this.recyclerPhotos = recyclerPhotos;
    this.toolbar = toolbar;
    this.tvContentTitle = tvContentTitle;
    this.tvMealName = tvMealName;
    this.tvShare = tvShare;
    this.tvSubmit = tvSubmit;
    this.tvUploadPhoto = tvUploadPhoto;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDishRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and no attach, so the returned root is free-standing and its
    // layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDishRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Because attaching is done manually afterwards,
    // attachToParent true with a null parent would call addView on null.
    View root = inflater.inflate(R.layout.activity_dish_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDishRatingBinding bind(@NonNull View rootView) {
    int id;
    // On every break, id is left pointing at the child that was not found, which the code after
    // the block turns into the exception message.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The banner view comes from an external library. Like every lookup here, a view with this
      // id but a different class fails at the assignment, not at the null check.
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The root view itself serves as the bottom sheet
      BottomSheetLayout bottomsheet = (BottomSheetLayout) rootView;

      // The root cast just above runs after the appbar and banner checks. A non-BottomSheetLayout
      // root therefore throws ClassCastException only if those two ids were found; otherwise the
      // missing-id exception comes first.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_moments;
      ImageView ivMoments = ViewBindings.findChildViewById(rootView, id);
      if (ivMoments == null) {
        break missingId;
      }

      id = R.id.iv_weibo;
      ImageView ivWeibo = ViewBindings.findChildViewById(rootView, id);
      if (ivWeibo == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recycler_photos;
      RecyclerView recyclerPhotos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhotos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_meal_name;
      AlignTextView tvMealName = ViewBindings.findChildViewById(rootView, id);
      if (tvMealName == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      Button tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_upload_photo;
      TextView tvUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPhoto == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // This cast repeats the one already done for bottomsheet, so it cannot fail at this point.
      // The nineteen positional arguments must follow the constructor's order exactly.
      return new ActivityDishRatingBinding((BottomSheetLayout) rootView, appbar, banner,
          bottomsheet, collapsingToolbar, etContent, ivMoments, ivWeibo, llShare, ratingBar,
          recyclerPhotos, toolbar, tvContentTitle, tvMealName, tvShare, tvSubmit, tvUploadPhoto,
          viewLine1, viewLine2, viewLine3);
    }
    // For example, if view_line_2 is absent, the eighteen earlier checks pass and the message
    // names view_line_2's resource, while view_line_3 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
