package analytics.mapper

import kz.lanvotia.domain.models.products.ProductCC
import mapper.toAnalyticsItem

/** A cart line as an analytics item, with the time it was put into the cart. */
fun ProductCC.toCartItem(addedAt: Long): Map<String, Any?> = toAnalyticsItem() + ("added_at" to addedAt)
