/*
 * Builds the sign-contract view binding from a fragment's already inflated view by looking up each
 * required child by id in a fixed order. Before each lookup its id is stored in missingId, so when
 * a view is absent the labelled run block returns null and the stored id names the view that
 * failed. Found views go to the binding constructor, while a few views are only checked for
 * presence and not kept. The fragment's view must already exist, so this only works once the view
 * has been created.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import databinding.CheckoutSignContractBinding
import app.binding.SmsInputBinding
import kz.lanvotia.mobile.R
import androidx.viewbinding.ViewBindings

class SignContractBindingFactory : (Fragment) -> CheckoutSignContractBinding {

    override fun invoke(fragment: Fragment): CheckoutSignContractBinding {
        // requireView throws if the fragment has no view yet, so callers must invoke this between
        // view creation and destruction.
        val rootView = fragment.requireView()
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btn_continue
        // Any null lookup exits this block with null via return@build, leaving missingId on the
        // view that failed; a view that exists but has another type fails its cast with
        // ClassCastException instead.
        val binding = run build@{
            missingId = R.id.btn_continue
            val btnContinue = ViewBindings.findChildViewById(rootView, R.id.btn_continue) as Button?
                ?: return@build null
            missingId = R.id.cb_agreement
            val cbAgreement = ViewBindings.findChildViewById(rootView, R.id.cb_agreement) as MaterialCheckBox?
                ?: return@build null
            missingId = R.id.guideline
            // Checked for presence only: the guideline must exist in the layout but is not stored
            // in the binding.
            ViewBindings.findChildViewById(rootView, R.id.guideline) as Guideline? ?: return@build null
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar) as ProgressBar?
                ?: return@build null
            missingId = R.id.rv_cart_promo
            val rvCartPromo = ViewBindings.findChildViewById(rootView, R.id.rv_cart_promo) as RecyclerView?
                ?: return@build null
            missingId = R.id.rv_documents
            val rvDocuments = ViewBindings.findChildViewById(rootView, R.id.rv_documents) as RecyclerView?
                ?: return@build null
            missingId = R.id.rv_products
            val rvProducts = ViewBindings.findChildViewById(rootView, R.id.rv_products) as RecyclerView?
                ?: return@build null
            // The root itself must be a NestedScrollView; any other root type throws
            // ClassCastException before the remaining lookups run.
            val root = rootView as NestedScrollView
            missingId = R.id.sms_input
            val smsInputView = ViewBindings.findChildViewById(rootView, R.id.sms_input) ?: return@build null
            // The included SMS input layout is wrapped in its own nested binding rather than kept
            // as a plain view.
            val smsInput = SmsInputBinding.bind(smsInputView)
            missingId = R.id.tv_agreement_text
            // Like the guideline, these text views are required but not kept; the same holds for
            // the monthly payment title and order details below.
            ViewBindings.findChildViewById(rootView, R.id.tv_agreement_text) as TextView? ?: return@build null
            missingId = R.id.tv_documents
            ViewBindings.findChildViewById(rootView, R.id.tv_documents) as TextView? ?: return@build null
            missingId = R.id.tv_installment_approved_title
            val tvInstallmentApprovedTitle =
                ViewBindings.findChildViewById(rootView, R.id.tv_installment_approved_title) as TextView?
                    ?: return@build null
            missingId = R.id.tv_installment_monthly_payment
            val tvInstallmentMonthlyPayment =
                ViewBindings.findChildViewById(rootView, R.id.tv_installment_monthly_payment) as TextView?
                    ?: return@build null
            missingId = R.id.tv_installment_monthly_payment_title
            ViewBindings.findChildViewById(rootView, R.id.tv_installment_monthly_payment_title) as TextView?
                ?: return@build null
            missingId = R.id.tv_installment_period
            val tvInstallmentPeriod =
                ViewBindings.findChildViewById(rootView, R.id.tv_installment_period) as TextView?
                    ?: return@build null
            missingId = R.id.tv_installment_period_title
            val tvInstallmentPeriodTitle =
                ViewBindings.findChildViewById(rootView, R.id.tv_installment_period_title) as TextView?
                    ?: return@build null
            missingId = R.id.tv_installment_sum
            val tvInstallmentSum =
                ViewBindings.findChildViewById(rootView, R.id.tv_installment_sum) as TextView?
                    ?: return@build null
            missingId = R.id.tv_installment_sum_title
            val tvInstallmentSumTitle =
                ViewBindings.findChildViewById(rootView, R.id.tv_installment_sum_title) as TextView?
                    ?: return@build null
            missingId = R.id.tv_order_details
            ViewBindings.findChildViewById(rootView, R.id.tv_order_details) as TextView? ?: return@build null
            CheckoutSignContractBinding(
                root,
                btnContinue,
                cbAgreement,
                progressBar,
                rvCartPromo,
                rvDocuments,
                rvProducts,
                smsInput,
                tvInstallmentApprovedTitle,
                tvInstallmentMonthlyPayment,
                tvInstallmentPeriod,
                tvInstallmentPeriodTitle,
                tvInstallmentSum,
                tvInstallmentSumTitle
            )
        }
        // A non-null result means every lookup succeeded, so the complete binding is returned.
        if (binding != null) {
            return binding
        }
        // Turns the failing id into its full resource name, e.g. a missing rv_documents gives a
        // message ending in id/rv_documents rather than a raw integer.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
