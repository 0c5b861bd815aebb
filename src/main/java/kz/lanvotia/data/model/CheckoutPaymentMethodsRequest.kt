/*
 * Groups six required non-null fields: the strings city_id, delivery_type and grand_total_sum, a
 * products string list, promotion entries and one marketing block.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckoutPaymentMethodsRequest(
    @Json(name = "city_id")
    val cityId: String,
    @Json(name = "delivery_type")
    val deliveryType: String,
    @Json(name = "grand_total_sum")
    val grandTotalSum: String,
    val products: List<String>,
    val promotions: List<CheckoutPromotionsRequest>,
    val marketing: CheckoutMarketingRequest,
)
