package kz.lanvotia.mobile.data.model

import moshi.Json
import moshi.JsonClass

/**
 * Defaults on both properties let responses omit either key without failing.
 */
@JsonClass(generateAdapter = true)
class CartResultForSyraRenResponse(
    @Json(name = "discount") val discount: Int? = null,
    @Json(name = "sku") val sku: String? = null
)
