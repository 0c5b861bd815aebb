package kz.lanvotia.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/item_feedback_waiting (a product waiting for the user's review): its root and the
 * child views that the code reaches.
 */
public final class ItemFeedbackWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final TextView productTitle;

  public ItemFeedbackWaitingBinding(@NonNull LinearLayout rootView, @NonNull ImageView productIcon,
      @NonNull TextView productTitle) {
    this.rootView = rootView;
    this.productIcon = productIcon;
    this.productTitle = productTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackWaitingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feedback_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackWaitingBinding bind(@NonNull View rootView) {
    int id = R.id.productIcon;
    ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
    if (productIcon != null) {
      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle != null) {
        return new ItemFeedbackWaitingBinding((LinearLayout) rootView, productIcon, productTitle);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
