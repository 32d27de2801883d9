/*
 * Binds the rating layout, whose RelativeLayout root holds a score container, two text views, and
 * five numbered ProgressBar and RatingBar views. inflate creates the tree from the layout resource
 * and passes the root to bind. bind takes the root itself as llRatings, then looks up the
 * remaining views by id in a fixed order and throws on the first one that is absent. Fields are
 * final and set once by the private constructor, so each binding belongs to exactly one view tree.
 */
package velbeto.fandine.databinding;

import velbeto.fandine.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRestaurantRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root RelativeLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout llRatings;

  /**
   * progressBar1 to progressBar5 and ratingbar1 to ratingbar5 are separate views linked only by
   * their shared number; bind requires all ten to be present.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final RatingBar ratingbar1;

  @NonNull
  public final RatingBar ratingbar2;

  @NonNull
  public final RatingBar ratingbar3;

  @NonNull
  public final RatingBar ratingbar4;

  @NonNull
  public final RatingBar ratingbar5;

  @NonNull
  public final RelativeLayout rlRatingScore;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingCount;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ViewRestaurantRatingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llRatings, @NonNull ProgressBar progressBar1,
      @NonNull ProgressBar progressBar2, @NonNull ProgressBar progressBar3,
      @NonNull ProgressBar progressBar4, @NonNull ProgressBar progressBar5,
      @NonNull RatingBar ratingbar1, @NonNull RatingBar ratingbar2, @NonNull RatingBar ratingbar3,
      @NonNull RatingBar ratingbar4, @NonNull RatingBar ratingbar5,
      @NonNull RelativeLayout rlRatingScore, @NonNull TextView tvRating,
      @NonNull TextView tvRatingCount) {
    this.rootView = rootView;
    this.llRatings = llRatings;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.ratingbar1 = ratingbar1;
    this.ratingbar2 = ratingbar2;
    this.ratingbar3 = ratingbar3;
    this.ratingbar4 = ratingbar4;
    this.ratingbar5 = ratingbar5;
    this.rlRatingScore = rlRatingScore;
    this.tvRating = tvRating;
    this.tvRatingCount = tvRatingCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRestaurantRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout parameters to inflation; the root is attached by addView when
   * requested, and attachToParent true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static ViewRestaurantRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_restaurant_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child beneath rootView with findChildViewById, which does not test rootView
   * itself; a null from any lookup stops the sequence.
   */
  @NonNull
  public static ViewRestaurantRatingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block giving one shared failure exit: a break skips the constructor call and lands
    // on the error path, where id names the failed lookup.
    missingId: {
      // Taken from the root instead of searched for, since the child search skips the root. A root
      // of another type fails this cast before any lookup runs.
      RelativeLayout llRatings = (RelativeLayout) rootView;

      // Lookups run in field-declaration order, so when several views are missing only the first
      // is reported; for example, progressBar1 is reported ahead of ratingbar1.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.ratingbar1;
      RatingBar ratingbar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar1 == null) {
        break missingId;
      }

      id = R.id.ratingbar2;
      RatingBar ratingbar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar2 == null) {
        break missingId;
      }

      id = R.id.ratingbar3;
      RatingBar ratingbar3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar3 == null) {
        break missingId;
      }

      id = R.id.ratingbar4;
      RatingBar ratingbar4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar4 == null) {
        break missingId;
      }

      id = R.id.ratingbar5;
      RatingBar ratingbar5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar5 == null) {
        break missingId;
      }

      id = R.id.rl_rating_score;
      RelativeLayout rlRatingScore = ViewBindings.findChildViewById(rootView, id);
      if (rlRatingScore == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_count;
      TextView tvRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCount == null) {
        break missingId;
      }

      // rootView is passed twice, once as the binding root and once as llRatings, so both fields
      // hold one object.
      return new ViewRestaurantRatingBinding((RelativeLayout) rootView, llRatings, progressBar1,
          progressBar2, progressBar3, progressBar4, progressBar5, ratingbar1, ratingbar2, ratingbar3,
          ratingbar4, ratingbar5, rlRatingScore, tvRating, tvRatingCount);
    }
    // For example, if every view through rl_rating_score is found but tv_rating is not, id equals
    // R.id.tv_rating, and getResourceName yields its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException with that name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
