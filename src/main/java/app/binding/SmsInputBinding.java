/*
 * Binds an SMS code section by finding its input layout and two texts under a given
 * ConstraintLayout root, throwing a NullPointerException that names the first missing id. Besides
 * standalone use, it appears as a nested section, such as the smsSection field of
 * ScrollFormBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class SmsInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PdsInputLayout smsInput;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView infoText;

  public SmsInputBinding(@NonNull ConstraintLayout rootView, @NonNull PdsInputLayout smsInput,
      @NonNull TextView resendText, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.smsInput = smsInput;
    this.resendText = resendText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order (frtil_sms, then tv_send_sms_again, then tv_sms_send_info), so
   * only the first absent view is reported even if several are missing.
   */
  @NonNull
  public static SmsInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.frtil_sms;
      PdsInputLayout frtilSms = ViewBindings.findChildViewById(rootView, R.id.frtil_sms);
      if (frtilSms == null) {
        break missingId;
      }

      id = R.id.tv_send_sms_again;
      TextView tvSendSmsAgain = ViewBindings.findChildViewById(rootView, R.id.tv_send_sms_again);
      if (tvSendSmsAgain == null) {
        break missingId;
      }

      id = R.id.tv_sms_send_info;
      TextView tvSmsSendInfo = ViewBindings.findChildViewById(rootView, R.id.tv_sms_send_info);
      if (tvSmsSendInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type ends in a
      // ClassCastException instead of a binding.
      return new SmsInputBinding((ConstraintLayout) rootView, frtilSms, tvSendSmsAgain,
          tvSmsSendInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
