/*
 * Describes a packet record as read from JSON. Every field is nullable and defaults to null, so
 * any subset of keys can build one. @Json maps the snake_case keys to the Kotlin names, and
 * Serializable lets instances pass through Java serialization.
 */
package kz.lanvotia.domain.models

import java.io.Serializable
import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Packet(
    @Json(name = "created_at") val createdAt: Date? = null,
    @Json(name = "updated_at") val updatedAt: Date? = null,
    @Json(name = "old_price") val oldPrice: Int? = null,
    val price: Int? = null,
    @Json(name = "price_usd") val priceUsd: Double? = null,
    val title: String? = null,
    val descriptions: List<String>? = null,
    val sku: String? = null,
    val type: String? = null,
    val id: String? = null,
    @Json(name = "is_available") val isAvailable: Boolean? = null,
    val categories: List<String>? = null,
    val images: List<String>? = null,
    val brand: String? = null,
    @Json(name = "is_black_status_promo") val isBlackStatus: Boolean? = null,
    @Json(name = "packet_service_type") val serviceType: String? = null
) : Serializable {
    companion object {
        /**
         * Pinned so Java serialization does not compute a version from the class shape; editing
         * the fields leaves this value unchanged unless it is edited too.
         */
        private const val serialVersionUID = 1L
    }
}
