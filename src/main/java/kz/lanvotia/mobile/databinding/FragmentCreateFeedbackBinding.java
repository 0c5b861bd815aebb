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
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.willy.ratingbar.BaseRatingBar;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

/**
 * Binds layout/fragment_create_feedback: its root and the child views that the code reaches.
 */
public final class FragmentCreateFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PdsInputLayout advantages;

  @NonNull
  public final PdsInputLayout comment;

  @NonNull
  public final ComposeView cvPhotos;

  @NonNull
  public final PdsInputLayout disadvantages;

  @NonNull
  public final Toolbar feedbacksToolbar;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final PdsButton sendFeedback;

  public FragmentCreateFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull PdsInputLayout advantages,
      @NonNull PdsInputLayout comment,
      @NonNull ComposeView cvPhotos,
      @NonNull PdsInputLayout disadvantages,
      @NonNull Toolbar feedbacksToolbar,
      @NonNull ImageView productIcon,
      @NonNull TextView productTitle,
      @NonNull BaseRatingBar ratingBar,
      @NonNull TextView ratingText,
      @NonNull LinearLayout scrollContent,
      @NonNull NestedScrollView scrollView,
      @NonNull PdsButton sendFeedback) {
    this.rootView = rootView;
    this.advantages = advantages;
    this.comment = comment;
    this.cvPhotos = cvPhotos;
    this.disadvantages = disadvantages;
    this.feedbacksToolbar = feedbacksToolbar;
    this.productIcon = productIcon;
    this.productTitle = productTitle;
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.sendFeedback = sendFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateFeedbackBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.advantages;
      PdsInputLayout advantages = ViewBindings.findChildViewById(rootView, id);
      if (advantages == null) {
        break missingId;
      }
      id = R.id.comment;
      PdsInputLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }
      id = R.id.cvPhotos;
      ComposeView cvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (cvPhotos == null) {
        break missingId;
      }
      id = R.id.disadvantages;
      PdsInputLayout disadvantages = ViewBindings.findChildViewById(rootView, id);
      if (disadvantages == null) {
        break missingId;
      }
      id = R.id.feedbacksToolbar;
      Toolbar feedbacksToolbar = ViewBindings.findChildViewById(rootView, id);
      if (feedbacksToolbar == null) {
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
      id = R.id.ratingBar;
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }
      id = R.id.scrollContent;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.sendFeedback;
      PdsButton sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }
      return new FragmentCreateFeedbackBinding((LinearLayout) rootView, advantages, comment, cvPhotos, disadvantages, feedbacksToolbar, productIcon, productTitle, ratingBar, ratingText, scrollContent, scrollView, sendFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
