package mapper

import kz.lanvotia.domain.models.products.ProductCC

/** A cart line as an analytics item (GA4 item fields), priced in USD. */
fun ProductCC.toAnalyticsItem(): Map<String, Any?> = mapOf(
    "item_id" to sku,
    "item_name" to title,
    "item_brand" to brand,
    "price" to (priceUsd?.toDoubleOrNull() ?: 0.0),
    "quantity" to (quantity ?: 1),
)

/** One unit of a cart line as the analytics product of an add-to-cart event. */
fun ProductCC.toAnalyticsProduct(): Map<String, Any?> = toAnalyticsItem() + ("quantity" to 1)
