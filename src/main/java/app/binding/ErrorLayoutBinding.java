package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/error_layout: its root and the child views that the code reaches.
 */
public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView tvPassVerification;

  @NonNull
  public final TextView tvPaymentMethods;

  public ErrorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorImage,
      @NonNull TextView errorText,
      @NonNull TextView tvPassVerification,
      @NonNull TextView tvPaymentMethods) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorText = errorText;
    this.tvPassVerification = tvPassVerification;
    this.tvPaymentMethods = tvPaymentMethods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_error;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }
      id = R.id.tv_error_title;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.tv_pass_verification;
      TextView tvPassVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvPassVerification == null) {
        break missingId;
      }
      id = R.id.tv_payment_methods;
      TextView tvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethods == null) {
        break missingId;
      }
      return new ErrorLayoutBinding((ConstraintLayout) rootView, errorImage, errorText, tvPassVerification, tvPaymentMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
