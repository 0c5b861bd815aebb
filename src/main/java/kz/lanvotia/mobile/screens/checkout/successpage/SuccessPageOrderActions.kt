package kz.lanvotia.mobile.screens.checkout.successpage

import app.order.models.OrderDetailsEntity
import kz.lanvotia.domain.models.cartcontent.Payment
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.productDetails.ProductDetailsViewModel
import valuetypes.Sku

/**
 * The success page's reaction to its order: one still waiting for its payment (created or on hold, not paid
 * in cash) is watched until it moves on; any other is shown as it is.
 */
internal fun OrderDetailsEntity?.handleOrderDetails(onStartOrderWatchdog: () -> Unit, hideSkeletonProgress: () -> Unit) {
    if (waitsForPayment()) {
        onStartOrderWatchdog()
    } else {
        hideSkeletonProgress()
    }
}

/** The order still waits for its payment: created or on hold, and not paid in cash. */
internal fun OrderDetailsEntity?.waitsForPayment(): Boolean =
    (this?.order?.status == "order_created" || this?.order?.status == "order_on_hold") &&
        this.order.payment?.type != Payment.Type.CASH.value

/** A recommended product's heart: one already on the wish list comes off it, any other goes on. */
internal fun ProductDetailsViewModel.changeWishListState(sku: Sku, isWishlisted: Boolean, product: ProductCC) {
    if (isWishlisted) deleteFromWishList(sku.value) else addToWishListAsync(product)
}
