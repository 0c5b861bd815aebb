/*
 * Without @Json, the JSON keys are these property names, and all four properties are non-null.
 */
package kz.lanvotia.domain.models.cpms

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProductInfo(
    val sku: String,
    val amount: Int,
    val price: Int,
    val quantity: Int
)
