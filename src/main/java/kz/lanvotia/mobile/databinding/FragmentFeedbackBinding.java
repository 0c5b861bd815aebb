package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.willy.ratingbar.BaseRatingBar;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/fragment_feedback: its root and the child views that the code reaches.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clEmptyCommentsList;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView feedbackCount;

  @NonNull
  public final Toolbar toolbar;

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

  @NonNull
  public final RecyclerView reviews;

  @NonNull
  public final RecyclerView tabs;

  @NonNull
  public final ConstraintLayout stats;

  @NonNull
  public final ComposeView summaryFeedback;

  @NonNull
  public final TextView threeStarCount;

  @NonNull
  public final LinearProgressIndicator threeStarProgress;

  @NonNull
  public final TextView emptyReviews;

  @NonNull
  public final TextView twoStarCount;

  @NonNull
  public final LinearProgressIndicator twoStarProgress;

  public FragmentFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clEmptyCommentsList,
      @NonNull LinearLayout content,
      @NonNull TextView feedbackCount,
      @NonNull Toolbar toolbar,
      @NonNull TextView fiveStarCount,
      @NonNull LinearProgressIndicator fiveStarProgress,
      @NonNull TextView fourStarCount,
      @NonNull LinearProgressIndicator fourStarProgress,
      @NonNull TextView oneStarCount,
      @NonNull LinearProgressIndicator oneStarProgress,
      @NonNull BaseRatingBar ratingStars,
      @NonNull TextView ratingValue,
      @NonNull RecyclerView reviews,
      @NonNull RecyclerView tabs,
      @NonNull ConstraintLayout stats,
      @NonNull ComposeView summaryFeedback,
      @NonNull TextView threeStarCount,
      @NonNull LinearProgressIndicator threeStarProgress,
      @NonNull TextView emptyReviews,
      @NonNull TextView twoStarCount,
      @NonNull LinearProgressIndicator twoStarProgress) {
    this.rootView = rootView;
    this.clEmptyCommentsList = clEmptyCommentsList;
    this.content = content;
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
    this.stats = stats;
    this.summaryFeedback = summaryFeedback;
    this.threeStarCount = threeStarCount;
    this.threeStarProgress = threeStarProgress;
    this.emptyReviews = emptyReviews;
    this.twoStarCount = twoStarCount;
    this.twoStarProgress = twoStarProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.cl_empty_comments_list;
      ConstraintLayout clEmptyCommentsList = ViewBindings.findChildViewById(rootView, id);
      if (clEmptyCommentsList == null) {
        break missingId;
      }
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.feedback_count;
      TextView feedbackCount = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCount == null) {
        break missingId;
      }
      id = R.id.feedbacks_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.five_star_count;
      TextView fiveStarCount = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarCount == null) {
        break missingId;
      }
      id = R.id.five_star_progress_bar;
      LinearProgressIndicator fiveStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (fiveStarProgress == null) {
        break missingId;
      }
      id = R.id.four_star_count;
      TextView fourStarCount = ViewBindings.findChildViewById(rootView, id);
      if (fourStarCount == null) {
        break missingId;
      }
      id = R.id.four_star_progress_bar;
      LinearProgressIndicator fourStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (fourStarProgress == null) {
        break missingId;
      }
      id = R.id.one_star_count;
      TextView oneStarCount = ViewBindings.findChildViewById(rootView, id);
      if (oneStarCount == null) {
        break missingId;
      }
      id = R.id.one_star_progress_bar;
      LinearProgressIndicator oneStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (oneStarProgress == null) {
        break missingId;
      }
      id = R.id.rating_stars;
      BaseRatingBar ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }
      id = R.id.rating_value;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }
      id = R.id.rv_reviews;
      RecyclerView reviews = ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }
      id = R.id.rv_tabs;
      RecyclerView tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.stats;
      ConstraintLayout stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }
      id = R.id.summaryFeedback;
      ComposeView summaryFeedback = ViewBindings.findChildViewById(rootView, id);
      if (summaryFeedback == null) {
        break missingId;
      }
      id = R.id.three_star_count;
      TextView threeStarCount = ViewBindings.findChildViewById(rootView, id);
      if (threeStarCount == null) {
        break missingId;
      }
      id = R.id.three_star_progress_bar;
      LinearProgressIndicator threeStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (threeStarProgress == null) {
        break missingId;
      }
      id = R.id.tv_empty_reviews;
      TextView emptyReviews = ViewBindings.findChildViewById(rootView, id);
      if (emptyReviews == null) {
        break missingId;
      }
      id = R.id.two_star_count;
      TextView twoStarCount = ViewBindings.findChildViewById(rootView, id);
      if (twoStarCount == null) {
        break missingId;
      }
      id = R.id.two_star_progress_bar;
      LinearProgressIndicator twoStarProgress = ViewBindings.findChildViewById(rootView, id);
      if (twoStarProgress == null) {
        break missingId;
      }
      return new FragmentFeedbackBinding((FrameLayout) rootView, clEmptyCommentsList, content, feedbackCount, toolbar, fiveStarCount, fiveStarProgress, fourStarCount, fourStarProgress, oneStarCount, oneStarProgress, ratingStars, ratingValue, reviews, tabs, stats, summaryFeedback, threeStarCount, threeStarProgress, emptyReviews, twoStarCount, twoStarProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
