/*
 * Holds one product parsed by Moshi. Every field is nullable, so a key absent from the JSON simply
 * leaves its property null.
 */
package kz.lanvotia.data.models.superApp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SuperAppProductResponse(
    val sku: String?,
    val price: String?,
    @Json(name = "old_price") val oldPrice: String?,
    val name: String?,
    val title: String?,
    val type: String?,
    @Json(name = "url_handle") val urlHandle: String?,
    @Json(name = "image_url") val imageUrl: String?,
    val images: List<String>?
)
