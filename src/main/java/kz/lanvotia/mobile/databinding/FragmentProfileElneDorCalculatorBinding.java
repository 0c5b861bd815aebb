package kz.lanvotia.mobile.databinding;

import app.binding.ProgressLayoutBinding;
import app.binding.SmsInputBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import kz.lanvotia.mobile.R;
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton;
import kz.lanvotia.mobile.pixeldesignsystem.PdsInputLayout;

/**
 * Binds layout/fragment_profile_techno_installment_calculator: its root and the child views that the code reaches.
 */
public final class FragmentProfileElneDorCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PdsButton btnContinue;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final PdsInputLayout frtilIin;

  @NonNull
  public final SmsInputBinding layoutSmsInput;

  @NonNull
  public final ProgressLayoutBinding progressBar;

  @NonNull
  public final ComposeView toolbarCV;

  @NonNull
  public final TextView tvAgreementText;

  public FragmentProfileElneDorCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull PdsButton btnContinue,
      @NonNull CheckBox cbAgreement,
      @NonNull PdsInputLayout frtilIin,
      @NonNull SmsInputBinding layoutSmsInput,
      @NonNull ProgressLayoutBinding progressBar,
      @NonNull ComposeView toolbarCV,
      @NonNull TextView tvAgreementText) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbAgreement = cbAgreement;
    this.frtilIin = frtilIin;
    this.layoutSmsInput = layoutSmsInput;
    this.progressBar = progressBar;
    this.toolbarCV = toolbarCV;
    this.tvAgreementText = tvAgreementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileElneDorCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileElneDorCalculatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_techno_installment_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileElneDorCalculatorBinding bind(@NonNull View rootView) {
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
      id = R.id.toolbarCV;
      ComposeView toolbarCV = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCV == null) {
        break missingId;
      }
      id = R.id.tv_agreement_text;
      TextView tvAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementText == null) {
        break missingId;
      }
      return new FragmentProfileElneDorCalculatorBinding((LinearLayout) rootView, btnContinue, cbAgreement, frtilIin, layoutSmsInput, progressBar, toolbarCV, tvAgreementText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
