package kz.lanvotia.mobile.screens.cart

import kotlinx.coroutines.CoroutineScope
import result.ApiResult

/** A promo code's failure on the old cart screen, handled in the screen's scope. */
internal class CartFragmentGetPormocodeError(private val fragment: CartFragment, private val error: ApiResult.Failure) {
    suspend fun invoke(scope: CoroutineScope) = fragment.getPormocodeError(error)
}
