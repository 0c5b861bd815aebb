package databinding;

import app.binding.SmsInputBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.checkbox.MaterialCheckBox;
import kz.lanvotia.mobile.R;

/**
 * Binds layout/checkout_sign_contract: its root and the child views that the code reaches.
 */
public final class CheckoutSignContractBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCartPromo;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final SmsInputBinding smsInput;

  @NonNull
  public final TextView tvInstallmentApprovedTitle;

  @NonNull
  public final TextView tvInstallmentMonthlyPayment;

  @NonNull
  public final TextView tvInstallmentPeriod;

  @NonNull
  public final TextView tvInstallmentPeriodTitle;

  @NonNull
  public final TextView tvInstallmentSum;

  @NonNull
  public final TextView tvInstallmentSumTitle;

  public CheckoutSignContractBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnContinue,
      @NonNull MaterialCheckBox cbAgreement,
      @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvCartPromo,
      @NonNull RecyclerView rvDocuments,
      @NonNull RecyclerView rvProducts,
      @NonNull SmsInputBinding smsInput,
      @NonNull TextView tvInstallmentApprovedTitle,
      @NonNull TextView tvInstallmentMonthlyPayment,
      @NonNull TextView tvInstallmentPeriod,
      @NonNull TextView tvInstallmentPeriodTitle,
      @NonNull TextView tvInstallmentSum,
      @NonNull TextView tvInstallmentSumTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbAgreement = cbAgreement;
    this.progressBar = progressBar;
    this.rvCartPromo = rvCartPromo;
    this.rvDocuments = rvDocuments;
    this.rvProducts = rvProducts;
    this.smsInput = smsInput;
    this.tvInstallmentApprovedTitle = tvInstallmentApprovedTitle;
    this.tvInstallmentMonthlyPayment = tvInstallmentMonthlyPayment;
    this.tvInstallmentPeriod = tvInstallmentPeriod;
    this.tvInstallmentPeriodTitle = tvInstallmentPeriodTitle;
    this.tvInstallmentSum = tvInstallmentSum;
    this.tvInstallmentSumTitle = tvInstallmentSumTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutSignContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutSignContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkout_sign_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutSignContractBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }
      id = R.id.cb_agreement;
      MaterialCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rv_cart_promo;
      RecyclerView rvCartPromo = ViewBindings.findChildViewById(rootView, id);
      if (rvCartPromo == null) {
        break missingId;
      }
      id = R.id.rv_documents;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }
      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }
      id = R.id.sms_input;
      View smsInputView = ViewBindings.findChildViewById(rootView, id);
      if (smsInputView == null) {
        break missingId;
      }
      SmsInputBinding smsInput = SmsInputBinding.bind(smsInputView);
      id = R.id.tv_installment_approved_title;
      TextView tvInstallmentApprovedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentApprovedTitle == null) {
        break missingId;
      }
      id = R.id.tv_installment_monthly_payment;
      TextView tvInstallmentMonthlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentMonthlyPayment == null) {
        break missingId;
      }
      id = R.id.tv_installment_period;
      TextView tvInstallmentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentPeriod == null) {
        break missingId;
      }
      id = R.id.tv_installment_period_title;
      TextView tvInstallmentPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentPeriodTitle == null) {
        break missingId;
      }
      id = R.id.tv_installment_sum;
      TextView tvInstallmentSum = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentSum == null) {
        break missingId;
      }
      id = R.id.tv_installment_sum_title;
      TextView tvInstallmentSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentSumTitle == null) {
        break missingId;
      }
      return new CheckoutSignContractBinding((NestedScrollView) rootView, btnContinue, cbAgreement, progressBar, rvCartPromo, rvDocuments, rvProducts, smsInput, tvInstallmentApprovedTitle, tvInstallmentMonthlyPayment, tvInstallmentPeriod, tvInstallmentPeriodTitle, tvInstallmentSum, tvInstallmentSumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
