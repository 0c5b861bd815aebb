/*
 * Holds one stock record for a sku at a service point, where every property defaults to null, and
 * the adapter's mask logic depends on those defaults.
 */
package kz.lanvotia.domain.models.inventory

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Inventory(
    @Json(name = "service_point_id") val servicePointID: String? = null,
    val sku: String? = null,
    val stock: Int? = null,
)
