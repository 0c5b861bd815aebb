package mappers

import kz.lanvotia.domain.models.products.ProductCC

/**
 * A product as an analytics item, with the keys the app's other item events use (item_id, a name
 * of at most 40 characters, brand, colour as the variant, the price in dollars, up to five
 * categories); keys without a value are left out.
 */
fun ProductCC.toAnalyticsParams(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
    sku?.let { put("item_id", it) }
    title?.let { put("item_name", it.take(40)) }
    brand?.let { put("item_brand", it) }
    color?.title?.let { put("item_variant", it) }
    put("price", priceUsd?.toDoubleOrNull() ?: 0.0)
    put("quantity", (quantity ?: 1).toLong())
    categories?.take(5)?.forEachIndexed { index, category ->
        put(if (index == 0) "item_category" else "item_category${index + 1}", category)
    }
}
