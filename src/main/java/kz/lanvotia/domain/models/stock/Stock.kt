/*
 * Describes one promotion as carried in JSON, with each property bound to its snake_case key for
 * Moshi's generated adapter.
 */
package kz.lanvotia.domain.models.stock

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only promotionId, isDefault and isAvailable declare defaults, and the adapter tracks just these
 * three when it builds an instance.
 */
@JsonClass(generateAdapter = true)
data class Stock(
    @Json(name = "promotion_id") val promotionId: String? = null,
    @Json(name = "title") val title: String?,
    @Json(name = "code") val code: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "benefit") val benefit: String?,
    @Json(name = "is_default") val isDefault: Boolean = false,
    @Json(name = "with_promocode") val withPromocode: Boolean?,
    @Json(name = "is_available") val isAvailable: Boolean = false,
    @Json(name = "not_available_text") val notAvailableText: String?
)
