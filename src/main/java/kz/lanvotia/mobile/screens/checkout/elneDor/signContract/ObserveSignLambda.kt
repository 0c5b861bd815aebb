/*
 * Handles the signing result. On success it stores the returned sign-agreement id on the fragment
 * and requests verification with that id and the partner code. On failure it hides the progress
 * bar and shows the parsed error.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.core.view.isVisible
import app.core.ErrorHandler
import kz.lanvotia.checkout.domain.responses.SignAgreementResponse
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiResult

internal class ObserveSignLambda(
    private val fragment: CheckoutElneDorSignContractFragment
) : (ApiResult<SignAgreementResponse?>) -> Unit {
    override fun invoke(p1: ApiResult<SignAgreementResponse?>) {
        if (p1 is ApiResult.Success) {
            val data = p1.data
            // A missing id is stored as an empty string and still passed to verifyAgreement. The
            // progress bar is left visible on this path.
            fragment.agreementId = data?.signAgreementId ?: ""
            fragment.viewModel.verifyAgreement(fragment.agreementId, fragment.partnerCode)
        }
        if (p1 is ApiResult.Failure) {
            fragment.binding.progressBar.isVisible = false
            ErrorHandler.showError(fragment, p1.parseErrorMessage())
        }
    }
}
