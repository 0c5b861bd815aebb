/*
 * Inflates the feedback screen layout and gathers its toolbar, rating summary, per-star count
 * rows, review and tab lists and empty-state views into one object. inflate inflates the layout,
 * attaches it if asked, then looks up every required child by id in a fixed order and hands the
 * found views to the constructor, which just stores them. A missing child stops inflation with a
 * NullPointerException naming that id. So a layout edit that drops or renames a required view
 * fails here, at inflation, rather than later when a field is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.willy.ratingbar.BaseRatingBar;

import kz.lanvotia.mobile.R;

import androidx.viewbinding.ViewBindings;

public final class FeedbackFragmentBinding implements ViewBinding {
  /**
   * The inflated layout's top view; inflate casts it to FrameLayout, so the layout's root element
   * must be a FrameLayout or inflate throws ClassCastException.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Filled from the cl_empty_comments_list child; several fields drop their id's prefix like this,
   * so search the layout by id, not by field name.
   */
  @NonNull
  public final ConstraintLayout emptyCommentsLayout;

  @NonNull
  public final TextView feedbackCount;

  /**
   * Filled from the feedbacks_toolbar child.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Star levels one to five each get a count label and a LinearProgressIndicator field; the
   * progress fields come from the *_star_progress_bar ids.
   */
  @NonNull
  public final TextView fiveStarCount;

  @NonNull
  public final LinearProgressIndicator fiveStarProgress;

  @NonNull
  public final TextView fourStarCount;

  @NonNull
  public final LinearProgressIndicator fourStarProgress;

  @NonNull
  public final TextView oneStarCount;

  @NonNull
  public final LinearProgressIndicator oneStarProgress;

  @NonNull
  public final BaseRatingBar ratingStars;

  @NonNull
  public final TextView ratingValue;

  /**
   * Filled from rv_reviews, while tabs below comes from rv_tabs; nothing in this binding sets
   * adapters or layout managers on either list.
   */
  @NonNull
  public final RecyclerView reviews;

  @NonNull
  public final RecyclerView tabs;

  /**
   * Hosts Compose content inside this View-based layout; the binding only holds the ComposeView
   * and sets no content on it.
   */
  @NonNull
  public final ComposeView summaryFeedback;

  @NonNull
  public final TextView threeStarCount;

  @NonNull
  public final LinearProgressIndicator threeStarProgress;

  /**
   * Filled from tv_empty_reviews, which is a separate view from emptyCommentsLayout.
   */
  @NonNull
  public final TextView emptyReviews;

  @NonNull
  public final TextView twoStarCount;

  @NonNull
  public final LinearProgressIndicator twoStarProgress;

  public FeedbackFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout emptyCommentsLayout, @NonNull TextView feedbackCount,
      @NonNull Toolbar toolbar, @NonNull TextView fiveStarCount,
      @NonNull LinearProgressIndicator fiveStarProgress, @NonNull TextView fourStarCount,
      @NonNull LinearProgressIndicator fourStarProgress, @NonNull TextView oneStarCount,
      @NonNull LinearProgressIndicator oneStarProgress, @NonNull BaseRatingBar ratingStars,
      @NonNull TextView ratingValue, @NonNull RecyclerView reviews, @NonNull RecyclerView tabs,
      @NonNull ComposeView summaryFeedback, @NonNull TextView threeStarCount,
      @NonNull LinearProgressIndicator threeStarProgress, @NonNull TextView emptyReviews,
      @NonNull TextView twoStarCount, @NonNull LinearProgressIndicator twoStarProgress) {
    this.root = rootView;
    this.emptyCommentsLayout = emptyCommentsLayout;
    this.feedbackCount = feedbackCount;
    this.toolbar = toolbar;
    this.fiveStarCount = fiveStarCount;
    this.fiveStarProgress = fiveStarProgress;
    this.fourStarCount = fourStarCount;
    this.fourStarProgress = fourStarProgress;
    this.oneStarCount = oneStarCount;
    this.oneStarProgress = oneStarProgress;
    this.ratingStars = ratingStars;
    this.ratingValue = ratingValue;
    this.reviews = reviews;
    this.tabs = tabs;
    this.summaryFeedback = summaryFeedback;
    this.threeStarCount = threeStarCount;
    this.threeStarProgress = threeStarProgress;
    this.emptyReviews = emptyReviews;
    this.twoStarCount = twoStarCount;
    this.twoStarProgress = twoStarProgress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates R.layout.fragment_feedback and binds it in one step. parent may be null only while
   * attachToParent is false; with true and a null parent, addView throws. The returned object's
   * fields hold exactly the views found below.
   */
  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which the
    // FrameLayout cast at the end needs; attaching is then done by hand just below.
    View rootView = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // id always holds the id last tried, so after a break it names the first absent view in this
    // order. For example, if both rating_stars and rv_reviews are absent, the error names
    // rating_stars because it is checked first.
    missingId: {
      // center_line must be present, though no field keeps it. The same holds for the star icons
      // and star text labels, image_view_empty_comments, rating_out_of and stats; deleting any of
      // them from the layout makes inflate throw.
      id = R.id.center_line;
      Guideline centerLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.cl_empty_comments_list;
      ConstraintLayout emptyCommentsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyCommentsLayout == null) {
        break missingId;
      }

      id = R.id.feedback_count;
      TextView feedbackCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackCount == null) {
        break missingId;
      }

      id = R.id.feedbacks_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.five_star_count;
      TextView fiveStarCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fiveStarCount == null) {
        break missingId;
      }

      id = R.id.five_star_icon;
      ImageView fiveStarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fiveStarIcon == null) {
        break missingId;
      }

      // Found as five_star_progress_bar and passed on as the fiveStarProgress field.
      id = R.id.five_star_progress_bar;
      LinearProgressIndicator fiveStarProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (fiveStarProgressBar == null) {
        break missingId;
      }

      id = R.id.five_star_text;
      TextView fiveStarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fiveStarText == null) {
        break missingId;
      }

      id = R.id.four_star_count;
      TextView fourStarCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourStarCount == null) {
        break missingId;
      }

      id = R.id.four_star_icon;
      ImageView fourStarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourStarIcon == null) {
        break missingId;
      }

      id = R.id.four_star_progress_bar;
      LinearProgressIndicator fourStarProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (fourStarProgressBar == null) {
        break missingId;
      }

      id = R.id.four_star_text;
      TextView fourStarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourStarText == null) {
        break missingId;
      }

      id = R.id.image_view_empty_comments;
      ImageView imageViewEmptyComments = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewEmptyComments == null) {
        break missingId;
      }

      id = R.id.one_star_count;
      TextView oneStarCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneStarCount == null) {
        break missingId;
      }

      id = R.id.one_star_icon;
      ImageView oneStarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (oneStarIcon == null) {
        break missingId;
      }

      id = R.id.one_star_progress_bar;
      LinearProgressIndicator oneStarProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (oneStarProgressBar == null) {
        break missingId;
      }

      id = R.id.one_star_text;
      TextView oneStarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneStarText == null) {
        break missingId;
      }

      id = R.id.rating_out_of;
      TextView ratingOutOf = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingOutOf == null) {
        break missingId;
      }

      id = R.id.rating_stars;
      // Each cast assumes the view with that id has the stated type; a view of another type throws
      // ClassCastException here rather than the missing-view error.
      BaseRatingBar ratingStars = (BaseRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      id = R.id.rating_value;
      TextView ratingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.rv_reviews;
      RecyclerView reviews = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.rv_tabs;
      RecyclerView tabs = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.stats;
      ConstraintLayout stats = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.summaryFeedback;
      // The summaryFeedback id is camel-cased, unlike the snake_case ids around it; the lookup
      // uses it exactly as written.
      ComposeView summaryFeedback = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (summaryFeedback == null) {
        break missingId;
      }

      id = R.id.three_star_count;
      TextView threeStarCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (threeStarCount == null) {
        break missingId;
      }

      id = R.id.three_star_icon;
      ImageView threeStarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (threeStarIcon == null) {
        break missingId;
      }

      id = R.id.three_star_progress_bar;
      LinearProgressIndicator threeStarProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (threeStarProgressBar == null) {
        break missingId;
      }

      id = R.id.three_star_text;
      TextView threeStarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (threeStarText == null) {
        break missingId;
      }

      id = R.id.tv_empty_reviews;
      TextView tvEmptyReviews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyReviews == null) {
        break missingId;
      }

      id = R.id.two_star_count;
      TextView twoStarCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoStarCount == null) {
        break missingId;
      }

      id = R.id.two_star_icon;
      ImageView twoStarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (twoStarIcon == null) {
        break missingId;
      }

      id = R.id.two_star_progress_bar;
      LinearProgressIndicator twoStarProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (twoStarProgressBar == null) {
        break missingId;
      }

      id = R.id.two_star_text;
      TextView twoStarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twoStarText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly, for example the progress bars in
      // the progress slots and tvEmptyReviews as emptyReviews. A swap between two TextViews
      // compiles and silently binds the wrong view.
      return new FeedbackFragmentBinding((FrameLayout) rootView, emptyCommentsLayout, feedbackCount, toolbar, fiveStarCount,
          fiveStarProgressBar, fourStarCount, fourStarProgressBar, oneStarCount, oneStarProgressBar,
          ratingStars, ratingValue, reviews, tabs, summaryFeedback, threeStarCount,
          threeStarProgressBar, tvEmptyReviews, twoStarCount, twoStarProgressBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, for example one ending in id/rv_tabs when rv_tabs is the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
