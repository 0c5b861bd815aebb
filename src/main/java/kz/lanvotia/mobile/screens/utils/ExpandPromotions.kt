package kz.lanvotia.mobile.screens.utils

import kz.lanvotia.domain.models.GiftOrSet
import kz.lanvotia.domain.models.Promotion

/**
 * A "bonus" promotion yields one entry with a null index. Any other type yields one entry per
 * product, with index 0 to n-1. A promotion with no products yields nothing, and a null list gives
 * an empty result.
 */
@JvmName("expandPromotionsOf")
fun List<Promotion>?.expandPromotions() = expandPromotions(this)

fun expandPromotions(promotions: List<Promotion>?): ArrayList<GiftOrSet> {
    val result = ArrayList<GiftOrSet>()
    promotions?.forEach { promotion ->

        // Bonus case: single item, no index needed
        if (promotion.promoEntityType == "bonus") {
            result.add(promotion.toGiftOrSet(null))
            return@forEach
        }

        // Other types: multiple items → each gets its own index
        val productCount = promotion.result?.products?.size ?: 0

        for (index in 0 until productCount) {
            result.add(promotion.toGiftOrSet(index))
        }
    }
    return result
}
