/*
 * Reads recommendation params to extract sticker UI models, a product type and a gift flag;
 * copyWithValues drops params without values before the sticker and gift lookups.
 */
package app.recommendation

import com.squareup.moshi.Moshi
import kz.lanvotia.cart.recommendation.model.RecommendedStickerUI
import kz.lanvotia.common.Param
import kz.lanvotia.mobile.model.recommendationREES46.Recommend
import com.squareup.moshi.internal.Util

/**
 * Parses each value under a "stickers" key as JSON into a sticker; values that parse to null are
 * skipped, and null params give an empty list.
 */
internal fun Recommend.getRecommendedStickers(): List<RecommendedStickerUI> {
    val params = params?.copyWithValues() ?: return emptyList()
    val adapter = Moshi.Builder()
        .build()
        .adapter<RecommendedStickerUI>(RecommendedStickerUI::class.java, Util.NO_ANNOTATIONS, null)
    val result = mutableListOf<RecommendedStickerUI>()
    params.forEach {
        if (it.key == "stickers") {
            it.values?.forEach {
                adapter.fromJson(it)?.let(result::add)
            }
        }
    }
    return result
}

// The last "product_type" entry wins; an entry without values resets the result to null.
internal fun List<Param>?.getProductType(): String? {
    var result: String? = null
    this?.forEach {
        if (it.key == "product_type") result = it.values?.firstOrNull()
    }
    return result
}

/**
 * True only when some "has_gift" param's first value is exactly "1".
 */
internal fun Recommend.hasGift(): Boolean {
    this.params?.copyWithValues()?.forEach {
        if (it.key == "has_gift" && it.values?.firstOrNull() == "1") return true
    }
    return false
}

/**
 * Rebuilds each param that has non-null values, keeping their order and skipping the rest.
 */
private fun List<Param>.copyWithValues(): ArrayList<Param> {
    val list = ArrayList<Param>()
    for (param in this) {
        param.values?.let { values ->
            list.add(Param(values, param.key))
        }
    }
    return list;
}
