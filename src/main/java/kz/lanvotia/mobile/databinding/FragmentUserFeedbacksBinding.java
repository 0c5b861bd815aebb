package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/fragment_user_feedbacks: its root and the child views that the code reaches.
 */
public final class FragmentUserFeedbacksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar feedbacksToolbar;

  @NonNull
  public final EmptyFeedbacksBinding noFeedback;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView publishedFeedback;

  @NonNull
  public final RecyclerView rvFeedbacksOnModeration;

  @NonNull
  public final RecyclerView rvPublishedFeedbacks;

  @NonNull
  public final RecyclerView rvWaitingFeedback;

  @NonNull
  public final TextView waitingFeedback;

  public FragmentUserFeedbacksBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar feedbacksToolbar,
      @NonNull EmptyFeedbacksBinding noFeedback,
      @NonNull ProgressBar progressBar,
      @NonNull TextView publishedFeedback,
      @NonNull RecyclerView rvFeedbacksOnModeration,
      @NonNull RecyclerView rvPublishedFeedbacks,
      @NonNull RecyclerView rvWaitingFeedback,
      @NonNull TextView waitingFeedback) {
    this.rootView = rootView;
    this.feedbacksToolbar = feedbacksToolbar;
    this.noFeedback = noFeedback;
    this.progressBar = progressBar;
    this.publishedFeedback = publishedFeedback;
    this.rvFeedbacksOnModeration = rvFeedbacksOnModeration;
    this.rvPublishedFeedbacks = rvPublishedFeedbacks;
    this.rvWaitingFeedback = rvWaitingFeedback;
    this.waitingFeedback = waitingFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedbacksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserFeedbacksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_feedbacks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedbacksBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.feedbacksToolbar;
      Toolbar feedbacksToolbar = ViewBindings.findChildViewById(rootView, id);
      if (feedbacksToolbar == null) {
        break missingId;
      }
      id = R.id.no_feedback;
      View noFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (noFeedbackView == null) {
        break missingId;
      }
      EmptyFeedbacksBinding noFeedback = EmptyFeedbacksBinding.bind(noFeedbackView);
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.publishedFeedback;
      TextView publishedFeedback = ViewBindings.findChildViewById(rootView, id);
      if (publishedFeedback == null) {
        break missingId;
      }
      id = R.id.rvFeedbacksOnModeration;
      RecyclerView rvFeedbacksOnModeration = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbacksOnModeration == null) {
        break missingId;
      }
      id = R.id.rvPublishedFeedbacks;
      RecyclerView rvPublishedFeedbacks = ViewBindings.findChildViewById(rootView, id);
      if (rvPublishedFeedbacks == null) {
        break missingId;
      }
      id = R.id.rvWaitingFeedback;
      RecyclerView rvWaitingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvWaitingFeedback == null) {
        break missingId;
      }
      id = R.id.waitingFeedback;
      TextView waitingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (waitingFeedback == null) {
        break missingId;
      }
      return new FragmentUserFeedbacksBinding((LinearLayout) rootView, feedbacksToolbar, noFeedback, progressBar, publishedFeedback, rvFeedbacksOnModeration, rvPublishedFeedbacks, rvWaitingFeedback, waitingFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
