/*
 * Bundles a city id, product, chosen promotion and uuid for JSON; it is not a data class, so
 * instances compare by identity.
 */
package kz.lanvotia.domain.models.preorder

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.ProductCC

@JsonClass(generateAdapter = true)
class PreOrderRequest(
    @Json(name = "city_id")
    val cityId: String?,
    @Json(name = "product")
    val product: ProductCC?,
    @Json(name = "promotion")
    val promotion: ChosenPromotion?,
    @Json(name = "uuid")
    val uuid: String?
)
