/*
 * Applies a promo code to the cart. If the pending action already holds this same code, the
 * current promo code is removed first through the remove use case, and then the add use case runs.
 * On success the cart is loaded again by force. On an HTTP error the code picks a message, shows
 * it in an error snackbar and clears both the refresh indicator and the refreshing state.
 */
package kz.lanvotia.cart.ui

import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import org.json.JSONException
import org.json.JSONObject
import result.ApiResult

internal class AddPromoCodeAction(
    private val model: CartNewViewModel,
    private val promoCode: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (model.pendingActionState.value?.code == promoCode) {
            model.removePromoCodeUseCase.invoke()
        }

        val response =  model.addPromoCodeUseCase.invoke(promoCode)
        if (response is ApiResult.Success) {
            val cartResponse = response.data
            model.forceLoadCard()
        }

        if (response is ApiResult.Failure.HttpError) {
            // When the server message is blank, the text comes from the integer "code" field of
            // the error body, mapped by the view model's HTTP error handler. Otherwise the
            // response's parsed message is used.
            val message = if (response.message.isNullOrBlank()) {
                // An empty or null body, or one without "code", falls back to the general message.
                try {
                    val jsonObjError = JSONObject(response.errorInfo.errorBody ?: "")
                    val errCode = jsonObjError.getInt("code")
                    model.httpErrorHandle.getErrorMessage(errCode)
                } catch (e: JSONException) {
                    response.parseErrorMessage()
                }
            } else {
                response.parseErrorMessage()
            }

            model.appManager.showSnackBar(message, SnackBarType.ERROR)
            model.hideRefreshIndicator()
            model.stopRefreshing()
        }
    }
}
