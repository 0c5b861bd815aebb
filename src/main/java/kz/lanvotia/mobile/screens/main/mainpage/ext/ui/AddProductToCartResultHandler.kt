/*
 * Returns an Event<Boolean> callback that calls addWithStrategy with the captured product and
 * onComplete only when the event yields true.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import event.Event
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment

internal fun MainFragment.addProductToCartResultHandler(
    product: ProductCC,
    onComplete: () -> Unit
): (Event<Boolean>) -> Unit = { event ->
    if (event.contentIfNotHandled == true) {
        addWithStrategy(product, onComplete)
    }
}
