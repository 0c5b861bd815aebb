/*
 * Product reference carried as nullable sku and type strings in JSON.
 */
package kz.lanvotia.domain.models.preorder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "sku")
    val sku: String?,
    @Json(name = "type")
    val type: String?
)
