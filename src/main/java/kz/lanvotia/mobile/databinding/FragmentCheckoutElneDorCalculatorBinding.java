package kz.lanvotia.mobile.databinding;

import app.binding.ProgressLayoutBinding;
import app.binding.SmsInputBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

/**
 * Binds layout/fragment_checkout_elne_dor_calculator: its root and the child views that the code reaches.
 */
public final class FragmentCheckoutElneDorCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PdsButton btnContinue;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final MaterialCardView cvWelcomeBanner;

  @NonNull
  public final PdsInputLayout frtilIin;

  @NonNull
  public final SmsInputBinding layoutSmsInput;

  @NonNull
  public final ProgressLayoutBinding progressBar;

  @NonNull
  public final RadioGroup rgTerm;

  @NonNull
  public final RadioButton threeMonthsButton;

  @NonNull
  public final RadioButton sixMonthsButton;

  @NonNull
  public final RadioButton twelveMonthsButton;

  @NonNull
  public final TextView tvAgreementText;

  @NonNull
  public final TextView tvMonthlyPaymentValue;

  @NonNull
  public final TextView tvOverpaymentValue;

  public FragmentCheckoutElneDorCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull PdsButton btnContinue,
      @NonNull CheckBox cbAgreement,
      @NonNull MaterialCardView cvWelcomeBanner,
      @NonNull PdsInputLayout frtilIin,
      @NonNull SmsInputBinding layoutSmsInput,
      @NonNull ProgressLayoutBinding progressBar,
      @NonNull RadioGroup rgTerm,
      @NonNull RadioButton threeMonthsButton,
      @NonNull RadioButton sixMonthsButton,
      @NonNull RadioButton twelveMonthsButton,
      @NonNull TextView tvAgreementText,
      @NonNull TextView tvMonthlyPaymentValue,
      @NonNull TextView tvOverpaymentValue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbAgreement = cbAgreement;
    this.cvWelcomeBanner = cvWelcomeBanner;
    this.frtilIin = frtilIin;
    this.layoutSmsInput = layoutSmsInput;
    this.progressBar = progressBar;
    this.rgTerm = rgTerm;
    this.threeMonthsButton = threeMonthsButton;
    this.sixMonthsButton = sixMonthsButton;
    this.twelveMonthsButton = twelveMonthsButton;
    this.tvAgreementText = tvAgreementText;
    this.tvMonthlyPaymentValue = tvMonthlyPaymentValue;
    this.tvOverpaymentValue = tvOverpaymentValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckoutElneDorCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutElneDorCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_elne_dor_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckoutElneDorCalculatorBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      PdsButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }
      id = R.id.cv_welcome_banner;
      MaterialCardView cvWelcomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvWelcomeBanner == null) {
        break missingId;
      }
      id = R.id.frtil_iin;
      PdsInputLayout frtilIin = ViewBindings.findChildViewById(rootView, id);
      if (frtilIin == null) {
        break missingId;
      }
      id = R.id.layout_sms_input;
      View layoutSmsInputView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmsInputView == null) {
        break missingId;
      }
      SmsInputBinding layoutSmsInput = SmsInputBinding.bind(layoutSmsInputView);
      id = R.id.progress_bar_layout;
      View progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }
      ProgressLayoutBinding progressBar = ProgressLayoutBinding.bind(progressBarView);
      id = R.id.rg_term;
      RadioGroup rgTerm = ViewBindings.findChildViewById(rootView, id);
      if (rgTerm == null) {
        break missingId;
      }
      id = R.id.three_months_button;
      RadioButton threeMonthsButton = ViewBindings.findChildViewById(rootView, id);
      if (threeMonthsButton == null) {
        break missingId;
      }
      id = R.id.six_months_button;
      RadioButton sixMonthsButton = ViewBindings.findChildViewById(rootView, id);
      if (sixMonthsButton == null) {
        break missingId;
      }
      id = R.id.twelve_months_button;
      RadioButton twelveMonthsButton = ViewBindings.findChildViewById(rootView, id);
      if (twelveMonthsButton == null) {
        break missingId;
      }
      id = R.id.tv_agreement_text;
      TextView tvAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementText == null) {
        break missingId;
      }
      id = R.id.tv_monthly_payment_value;
      TextView tvMonthlyPaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPaymentValue == null) {
        break missingId;
      }
      id = R.id.tv_overpayment_value;
      TextView tvOverpaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverpaymentValue == null) {
        break missingId;
      }
      return new FragmentCheckoutElneDorCalculatorBinding((LinearLayout) rootView, btnContinue, cbAgreement, cvWelcomeBanner, frtilIin, layoutSmsInput, progressBar, rgTerm, threeMonthsButton, sixMonthsButton, twelveMonthsButton, tvAgreementText, tvMonthlyPaymentValue, tvOverpaymentValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
