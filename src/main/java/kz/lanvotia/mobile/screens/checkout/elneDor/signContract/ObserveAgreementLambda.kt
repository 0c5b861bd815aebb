/*
 * Reacts to the agreement fetch. On success it starts signing with the agreement's own code and
 * the codes of its agreements. On failure it hides the progress bar and shows the parsed error.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.core.view.isVisible
import app.core.ErrorHandler
import kz.lanvotia.checkout.domain.responses.ElneDorAgreementResponse
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiResult

internal class ObserveAgreementLambda(
    private val fragment: CheckoutElneDorSignContractFragment
) : (ApiResult<ElneDorAgreementResponse?>) -> Unit {
    override fun invoke(p1: ApiResult<ElneDorAgreementResponse?>) {
        if (p1 is ApiResult.Success) {
            val data = p1.data
            // A null code becomes an empty string, so there is one entry per agreement; a null
            // body or list gives an empty list.
            val agreementCodes = data?.agreements?.map { it.code ?: "" } ?: emptyList()
            val agreementId = data?.code ?: ""
            fragment.viewModel.signAgreement(agreementId, agreementCodes)
        }
        if (p1 is ApiResult.Failure) {
            fragment.binding.progressBar.isVisible = false
            ErrorHandler.showError(fragment, p1.parseErrorMessage())
        }
    }
}
