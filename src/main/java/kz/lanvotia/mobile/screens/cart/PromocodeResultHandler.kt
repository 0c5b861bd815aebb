/*
 * Splits a promocode result into its failure path, handled by PromocodeErrorHandler, and its
 * success path, where PromocodeCompleteHandler does nothing.
 */
package kz.lanvotia.mobile.screens.cart

import result.ApiResult2
import results.onFailure
import results.onSuccess

internal class PromocodeResultHandler(
    private val fragment: CartFragment,
) : Function1<ApiResult2<*>, Unit> {
    override fun invoke(input0: ApiResult2<*>) {
        input0.onFailure(PromocodeErrorHandler(fragment))
        input0.onSuccess(PromocodeCompleteHandler(fragment))
    }
}
