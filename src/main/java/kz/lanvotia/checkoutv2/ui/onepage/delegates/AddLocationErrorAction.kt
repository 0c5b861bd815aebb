/*
 * Turns an HTTP failure from adding a location into an error snackbar, shown through the
 * delegate's snackbar controller.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import result.ApiResult

internal class AddLocationErrorAction(
    private val error: ApiResult.Failure.HttpError,
    private val delegate: OnePageDeliveryDelegateImpl
) {
    suspend operator fun invoke() {
        // No snackbar appears when no message can be parsed from the error.
        error.parseErrorMessage()?.let { errorMessage ->
            delegate.snackBarController.showSnackBar(errorMessage, SnackBarType.ERROR)
        }
    }
}
