/*
 * Request body naming a city and product SKUs. The delivery type and promotions are optional and
 * default to null and to an empty list when omitted.
 */
package kz.lanvotia.checkout.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeliveryMethodsRequest (
    @Json(name="city_id")
    val cityId: String,
    @Json(name="delivery_type")
    val deliveryType: String? = null,
    @Json(name="products")
    val productsSkuList: List<String>,
    @Json(name="promotions")
    val promotions: List<Promotion> = emptyList()
) {
    /**
     * Pairs a promotion id with its list of rule ids.
     */
    @JsonClass(generateAdapter = true)
    class Promotion(
        @Json(name="id")
        val id: String,
        @Json(name="rules_id")
        val rulesId: List<String>
    ) {
    }
}
