package extensions

import kz.lanvotia.domain.models.order.OrderEntity

/**
 * Whether an order (a repeated one, as the store can place it again) goes to the checkout as it is:
 * every product of it is available, services too, and so is every product its promotions give.
 */
fun OrderEntity.allProductsPaid(): Boolean =
    products.orEmpty().all { it.isAvailable == true } &&
        promotions.orEmpty().all { promotion -> promotion.result?.products.orEmpty().all { it.isAvailable == true } }
