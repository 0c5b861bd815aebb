/*
 * Moshi model for a cart result: a nullable discount and sku, each null when its key is missing.
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CartResultForSyraRenResponse(
    @Json(name = "discount") val discount: Int? = null,
    @Json(name = "sku") val sku: String? = null
)
