/*
 * Describes a JSON shape with a required city_id and a required products list, where each product
 * carries a required sku and its category strings.
 */
package kz.lanvotia.data.models.packets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PacketsRequest(
    @Json(name = "city_id") val cityId: String,
    @Json(name = "products") val products: List<PacketProductRequest>,
) {
    @JsonClass(generateAdapter = true)
    class PacketProductRequest(
        @Json(name = "sku") val sku: String,
        @Json(name = "categories") val categories: List<String>,
    )
}
