package kz.lanvotia.mobile.databinding;

import app.binding.ReviewItemBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/fragment_user_feedback_info: its root and the child views that the code reaches.
 */
public final class FragmentUserFeedbackInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ReviewItemBinding feedbackLayout;

  @NonNull
  public final Toolbar feedbacksToolbar;

  @NonNull
  public final TextView goToOrderHistory;

  @NonNull
  public final TextView moderationDate;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final TextView productTitle;

  public FragmentUserFeedbackInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ReviewItemBinding feedbackLayout,
      @NonNull Toolbar feedbacksToolbar,
      @NonNull TextView goToOrderHistory,
      @NonNull TextView moderationDate,
      @NonNull ImageView productIcon,
      @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.feedbackLayout = feedbackLayout;
    this.feedbacksToolbar = feedbacksToolbar;
    this.goToOrderHistory = goToOrderHistory;
    this.moderationDate = moderationDate;
    this.productIcon = productIcon;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedbackInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserFeedbackInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_feedback_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedbackInfoBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.feedback_layout;
      View feedbackLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayoutView == null) {
        break missingId;
      }
      ReviewItemBinding feedbackLayout = ReviewItemBinding.bind(feedbackLayoutView);
      id = R.id.feedbacksToolbar;
      Toolbar feedbacksToolbar = ViewBindings.findChildViewById(rootView, id);
      if (feedbacksToolbar == null) {
        break missingId;
      }
      id = R.id.goToOrderHistory;
      TextView goToOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (goToOrderHistory == null) {
        break missingId;
      }
      id = R.id.moderationDate;
      TextView moderationDate = ViewBindings.findChildViewById(rootView, id);
      if (moderationDate == null) {
        break missingId;
      }
      id = R.id.productIcon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }
      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }
      return new FragmentUserFeedbackInfoBinding((LinearLayout) rootView, feedbackLayout, feedbacksToolbar, goToOrderHistory, moderationDate, productIcon, productTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
