/*
 * Parses the message of a failed promocode request, falling back to parseErrorMessage and then to
 * an empty string.
 */
package kz.lanvotia.mobile.screens.cart

import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import kz.lanvotia.ui.utils.extensions.parseErrorMessageSuspend
import result.ApiResult

internal suspend fun CartFragment.getPormocodeError(error: ApiResult.Failure) {
    val errorMessage = parseErrorMessageSuspend(error, { error.parseErrorMessage() ?: "" })
}
