package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/item_feedback_published: its root and the child views that the code reaches.
 */
public final class ItemFeedbackPublishedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final RatingBar productRating;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView publishedDate;

  public ItemFeedbackPublishedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productIcon,
      @NonNull RatingBar productRating,
      @NonNull TextView productTitle,
      @NonNull TextView publishedDate) {
    this.rootView = rootView;
    this.productIcon = productIcon;
    this.productRating = productRating;
    this.productTitle = productTitle;
    this.publishedDate = publishedDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackPublishedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackPublishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_published, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackPublishedBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.productIcon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }
      id = R.id.productRating;
      RatingBar productRating = ViewBindings.findChildViewById(rootView, id);
      if (productRating == null) {
        break missingId;
      }
      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }
      id = R.id.publishedDate;
      TextView publishedDate = ViewBindings.findChildViewById(rootView, id);
      if (publishedDate == null) {
        break missingId;
      }
      return new ItemFeedbackPublishedBinding((LinearLayout) rootView, productIcon, productRating, productTitle, publishedDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
