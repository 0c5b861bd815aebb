/*
 * Handles the verification result. On success it hides the progress bar and stores the
 * verification id on the fragment. Failures always hide the bar. HTTP 429 and non-HTTP failures
 * show the try_later string, while other HTTP codes show the parsed message.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.core.view.isVisible
import app.core.ErrorHandler
import kz.lanvotia.checkout.domain.responses.VerifyAgreementResponse
import kz.lanvotia.mobile.R
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiResult

internal class ObserveVerifyLambda(
    private val fragment: CheckoutElneDorSignContractFragment
) : (ApiResult<VerifyAgreementResponse?>) -> Unit {
    override fun invoke(p1: ApiResult<VerifyAgreementResponse?>) {
        if (p1 is ApiResult.Success) {
            val data = p1.data
            fragment.binding.progressBar.isVisible = false
            // A missing verification id is stored as an empty string.
            fragment.verificationId = data?.verificationId ?: ""
        }
        // HTTP failures are reported with their own message here. Other failure kinds hide the
        // progress bar and show a generic message.
        if (p1 is ApiResult.Failure.HttpError) {
            val code = p1.code
            fragment.binding.progressBar.isVisible = false
            // 429: too many requests
            if (code == 429) {
                ErrorHandler.showError(fragment, fragment.getString(R.string.try_later))
            } else {
                ErrorHandler.showError(fragment, p1.parseErrorMessage())
            }
        } else if (p1 is ApiResult.Failure) {
            fragment.binding.progressBar.isVisible = false
            ErrorHandler.showError(fragment, fragment.getString(R.string.try_later))
        }
    }
}
