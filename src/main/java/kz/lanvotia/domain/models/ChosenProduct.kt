/*
 * A product choice with a nullable sku and type, and an availability flag that defaults to null.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChosenProduct(
    @Json(name = "sku")
    val sku: String?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "is_available")
    val isAvailable: Boolean? = null
)
