/*
 * Holds one draw entry with four optional string fields; each defaults to null, so a JSON object
 * missing a key still converts.
 */
package kz.lanvotia.domain.models.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Draw(
    @Json(name = "promotion_id")
    val promotionId: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "order_id")
    val orderId: String? = null,
    @Json(name = "cms_block_url")
    val cmsBlockUrl: String? = null,
)
