/*
 * Puts a RetryTrigger back into its IDLE state by writing its state value.
 */
package kz.lanvotia.mobile.domain

import kz.lanvotia.api.RetryTrigger
import app.shop.ExtendedProductDetails

internal fun resetRetryTrigger(
    retry: RetryTrigger,
    productDetails: ExtendedProductDetails,
) {
    retry.state.value = RetryTrigger.State.IDLE
}
