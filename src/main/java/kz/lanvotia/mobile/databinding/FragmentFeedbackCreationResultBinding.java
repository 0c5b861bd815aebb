package kz.lanvotia.mobile.databinding;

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
import com.airbnb.lottie.LottieAnimationView;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;

/**
 * Binds layout/fragment_feedback_creation_result: its root and the child views that the code reaches.
 */
public final class FragmentFeedbackCreationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar feedbacksToolbar;

  @NonNull
  public final PdsButton openMyFeedbacks;

  @NonNull
  public final LottieAnimationView resultAnimation;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final TextView tryAgainText;

  public FragmentFeedbackCreationResultBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar feedbacksToolbar,
      @NonNull PdsButton openMyFeedbacks,
      @NonNull LottieAnimationView resultAnimation,
      @NonNull ImageView resultIcon,
      @NonNull TextView resultTitle,
      @NonNull TextView tryAgainText) {
    this.rootView = rootView;
    this.feedbacksToolbar = feedbacksToolbar;
    this.openMyFeedbacks = openMyFeedbacks;
    this.resultAnimation = resultAnimation;
    this.resultIcon = resultIcon;
    this.resultTitle = resultTitle;
    this.tryAgainText = tryAgainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackCreationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackCreationResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback_creation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackCreationResultBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.feedbacksToolbar;
      Toolbar feedbacksToolbar = ViewBindings.findChildViewById(rootView, id);
      if (feedbacksToolbar == null) {
        break missingId;
      }
      id = R.id.openMyFeedbacks;
      PdsButton openMyFeedbacks = ViewBindings.findChildViewById(rootView, id);
      if (openMyFeedbacks == null) {
        break missingId;
      }
      id = R.id.resultAnimation;
      LottieAnimationView resultAnimation = ViewBindings.findChildViewById(rootView, id);
      if (resultAnimation == null) {
        break missingId;
      }
      id = R.id.resultIcon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }
      id = R.id.resultTitle;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }
      id = R.id.tryAgainText;
      TextView tryAgainText = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainText == null) {
        break missingId;
      }
      return new FragmentFeedbackCreationResultBinding((LinearLayout) rootView, feedbacksToolbar, openMyFeedbacks, resultAnimation, resultIcon, resultTitle, tryAgainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
