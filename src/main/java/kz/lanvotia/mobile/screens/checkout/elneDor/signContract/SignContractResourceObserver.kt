/*
 * Renders the sign-contract screen from an application resource: the progress bar tracks loading,
 * and on success the loan term, monthly payment, SMS info text and total are filled in. A
 * cancelled application also shows a snackbar and schedules ApplicationCancelledRunnable one
 * second later, yet its fields are still filled. Other statuses leave the fields as they were.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.core.view.isVisible
import installment.ApplicationCancelledRunnable
import installment.LiveDataObserver
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.model.checkout.elneDor.SyraRenLoanDetails
import kz.lanvotia.mobile.model.checkout.elneDor.ApplicationStatus
import kz.lanvotia.mobile.model.checkout.elneDor.ElneDorApplication
import kz.lanvotia.mobile.util.showSnackbar
import app.network.api.Resource
import phoneutils.formatPhone
import priceutils.formatMonthlyPrice
import priceutils.formatPrice

class SignContractResourceObserver(
    private val fragment: CheckoutElneDorSignContractFragment
) : (Resource?) -> Unit {
    override fun invoke(resource: Resource?) {
        // Visible only while loading; a null resource or any other status hides it.
        fragment.binding.progressBar.isVisible = resource?.status == Status.LOADING
        when (resource?.status) {
            Status.SUCCESS -> {
                val application = resource?.data as ElneDorApplication?
                if (application?.status == ApplicationStatus.CANCELED) {
                    fragment.view?.showSnackbar(fragment.getString(R.string.application_cancelled), true)
                    // Posted on the root view with a 1000 ms delay, so the runnable runs after the
                    // snackbar has appeared.
                    fragment.binding.root.postDelayed(ApplicationCancelledRunnable(fragment), 1000)
                }
                val loanDetails: SyraRenLoanDetails? =
                    (resource?.data as ElneDorApplication?)?.loanDetails
                // Falls back to an empty string when the lookup gives null, so the format argument
                // is never null.
                val phone = fragment.sessionManager.getCityId()?.formatPhone() ?: ""
                fragment.binding.smsInput.infoText.text =
                    fragment.getString(R.string.sms_code_sent_description, phone)
                // With the toggle on, the total follows live cart updates tied to the view
                // lifecycle; otherwise it is read once from the cart content's calculation.
                if (fragment.featureToggles.value.enabled) fragment.cartBrokerViewModel.value.cartLiveData.observe(
                    fragment.viewLifecycleOwner,
                    LiveDataObserver(CartTotalObserver(fragment.binding))
                ) else fragment.binding.tvInstallmentSum.text =
                    fragment.cartContent?.calculation?.grandTotal?.formatPrice(true)
                fragment.binding.tvInstallmentPeriod.text =
                    fragment.getString(R.string.term_month, loanDetails?.term)
                fragment.binding.tvInstallmentMonthlyPayment.text =
                    loanDetails?.amount.formatMonthlyPrice(true)

                // Only the exact type LOAN swaps the three titles; any other or null type keeps
                // the layout's default titles.
                if (loanDetails?.type == "LOAN") {
                    fragment.binding.tvInstallmentApprovedTitle.text =
                        fragment.getString(R.string.loan_approved)
                    fragment.binding.tvInstallmentSumTitle.text = fragment.getString(R.string.loan_sum)
                    fragment.binding.tvInstallmentPeriodTitle.text =
                        fragment.getString(R.string.loan_period)
                }
            }

            else -> Unit
        }
    }
}
