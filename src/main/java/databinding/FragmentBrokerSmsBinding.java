package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.broker.databinding.LayoutProgressBinding;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

/**
 * Binds layout/fragment_broker_sms: its root and the child views that the code reaches.
 */
public final class FragmentBrokerSmsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agreeDescriptionTextview;

  @NonNull
  public final TextView errorTextview;

  @NonNull
  public final PdsInputLayout otpInput;

  @NonNull
  public final TextView otpTitleTextview;

  @NonNull
  public final LayoutProgressBinding progress;

  @NonNull
  public final PdsButton resendButton;

  public FragmentBrokerSmsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView agreeDescriptionTextview,
      @NonNull TextView errorTextview,
      @NonNull PdsInputLayout otpInput,
      @NonNull TextView otpTitleTextview,
      @NonNull LayoutProgressBinding progress,
      @NonNull PdsButton resendButton) {
    this.rootView = rootView;
    this.agreeDescriptionTextview = agreeDescriptionTextview;
    this.errorTextview = errorTextview;
    this.otpInput = otpInput;
    this.otpTitleTextview = otpTitleTextview;
    this.progress = progress;
    this.resendButton = resendButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrokerSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrokerSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_broker_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrokerSmsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.agree_description_textview;
      TextView agreeDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (agreeDescriptionTextview == null) {
        break missingId;
      }
      id = R.id.error_textview;
      TextView errorTextview = ViewBindings.findChildViewById(rootView, id);
      if (errorTextview == null) {
        break missingId;
      }
      id = R.id.otp_input;
      PdsInputLayout otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }
      id = R.id.otp_title_textview;
      TextView otpTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (otpTitleTextview == null) {
        break missingId;
      }
      id = R.id.progress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      LayoutProgressBinding progress = LayoutProgressBinding.bind(progressView);
      id = R.id.resend_button;
      PdsButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }
      return new FragmentBrokerSmsBinding((FrameLayout) rootView, agreeDescriptionTextview, errorTextview, otpInput, otpTitleTextview, progress, resendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
