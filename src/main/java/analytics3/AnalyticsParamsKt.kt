/*
 * Turns a GiftOrSet, or the first product of a Promotion's result, into a fresh analytics
 * parameter map with the caller's quantity q. Both fill item id, name (title, or model when the
 * title is blank, cut to 40 characters), brand, variant and price, then up to five categories.
 */
package analytics3

import analytics3.putIfNotNull as putAnalyticsValue
import kz.lanvotia.domain.models.GiftOrSet
import kz.lanvotia.domain.models.Promotion
import productutils.isDigitalSet

fun GiftOrSet.toGiftOrSetParams(q: Long): HashMap<String, Any?> {
    val data = HashMap<String, Any?>()
    val product = product
    data.putAnalyticsValue("item_id", product?.sku)
    val itemName = if (product?.title.isNullOrBlank()) product?.model else product?.title
    data.putAnalyticsValue("item_name", itemName?.take(40))
    data.putAnalyticsValue("item_brand", product?.brand)
    val variant = if (product.isDigitalSet()) "digital_set" else product?.color?.title
    data.putAnalyticsValue("item_variant", variant)

    // Required items report 0.0; otherwise priceUsd is parsed, which gives null when it is missing
    // or not numeric.
    val price = if (isRequired == true) 0.0 else product?.priceUsd?.toDoubleOrNull()
    data.putAnalyticsValue("price", price)
    data["quantity"] = q
    // Indexes 0 to 4 fill item_category through item_category5; a sixth category and any after it
    // are dropped.
    product?.categories?.f0()?.forEachIndexed { i, category ->
        when (i) {
            0 -> data.put("item_category", category)
            1 -> data.put("item_category2", category)
            2 -> data.put("item_category3", category)
            3 -> data.put("item_category4", category)
            4 -> data.put("item_category5", category)
        }
    }
    return data
}

fun Promotion.toPromotionParams(q: Long): HashMap<String, Any?> {
    val data = HashMap<String, Any?>()
    // Without a first product the map comes back empty, with no quantity either.
    result?.products?.firstOrNull()?.let {
        data.putAnalyticsValue("item_id",it.sku)
        val itemName = if (it.title.isNullOrBlank()) it.model else it.title
        data.putAnalyticsValue("item_name",itemName?.take(40))
        data.putAnalyticsValue("item_brand",it.brand)
        val variant = if (it.isDigitalSet()) "digital_set" else it.color?.title
        data.putAnalyticsValue("item_variant", variant)

        // Here the elvis applies inside the else branch, so a missing or bad price becomes 0.0
        // instead of null.
        val price = if (isRequired == true) 0.0 else it.priceUsd?.toDoubleOrNull() ?: 0.0
        data["price"]  = price
        data["quantity"] = q

        it.categories?.f0()?.forEachIndexed { i, category ->
            when(i) {
                0 -> data.put("item_category" ,category)
                1-> data.put("item_category2", category)
                2-> data.put("item_category3" ,category)
                3-> data.put("item_category4", category)
                4-> data.put("item_category5" ,category)
            }
        }
    }

    return data
}
