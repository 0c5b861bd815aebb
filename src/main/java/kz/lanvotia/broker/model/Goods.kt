/*
 * Immutable record of sku, quantity, price and amount, serialized by GoodsJsonAdapter.
 */
package kz.lanvotia.broker.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Goods (
    val sku: String,
    val quantity: Int,
    val price: Int,
    val amount: Long
)
