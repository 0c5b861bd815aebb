package databinding;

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
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

/**
 * Binds layout/password_recovery: its root and the child views that the code reaches.
 */
public final class PasswordRecoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PdsButton btnGetSms;

  @NonNull
  public final PdsButton btnSave;

  @NonNull
  public final PdsInputLayout etPassword;

  @NonNull
  public final PdsInputLayout etPassword2;

  @NonNull
  public final PdsInputLayout etPhoneNumber;

  @NonNull
  public final ImageView ivUpButton;

  @NonNull
  public final TextView tvRuleCase;

  @NonNull
  public final TextView tvRuleDigit;

  @NonNull
  public final TextView tvRuleLength;

  public PasswordRecoveryBinding(@NonNull LinearLayout rootView,
      @NonNull PdsButton btnGetSms,
      @NonNull PdsButton btnSave,
      @NonNull PdsInputLayout etPassword,
      @NonNull PdsInputLayout etPassword2,
      @NonNull PdsInputLayout etPhoneNumber,
      @NonNull ImageView ivUpButton,
      @NonNull TextView tvRuleCase,
      @NonNull TextView tvRuleDigit,
      @NonNull TextView tvRuleLength) {
    this.rootView = rootView;
    this.btnGetSms = btnGetSms;
    this.btnSave = btnSave;
    this.etPassword = etPassword;
    this.etPassword2 = etPassword2;
    this.etPhoneNumber = etPhoneNumber;
    this.ivUpButton = ivUpButton;
    this.tvRuleCase = tvRuleCase;
    this.tvRuleDigit = tvRuleDigit;
    this.tvRuleLength = tvRuleLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordRecoveryBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_get_sms;
      PdsButton btnGetSms = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSms == null) {
        break missingId;
      }
      id = R.id.btn_save;
      PdsButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.et_password;
      PdsInputLayout etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }
      id = R.id.et_password2;
      PdsInputLayout etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
        break missingId;
      }
      id = R.id.et_phone_number;
      PdsInputLayout etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }
      id = R.id.iv_up_button;
      ImageView ivUpButton = ViewBindings.findChildViewById(rootView, id);
      if (ivUpButton == null) {
        break missingId;
      }
      id = R.id.tv_rule_case;
      TextView tvRuleCase = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleCase == null) {
        break missingId;
      }
      id = R.id.tv_rule_digit;
      TextView tvRuleDigit = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleDigit == null) {
        break missingId;
      }
      id = R.id.tv_rule_length;
      TextView tvRuleLength = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleLength == null) {
        break missingId;
      }
      return new PasswordRecoveryBinding((LinearLayout) rootView, btnGetSms, btnSave, etPassword, etPassword2, etPhoneNumber,
          ivUpButton, tvRuleCase, tvRuleDigit, tvRuleLength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
