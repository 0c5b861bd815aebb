/*
 * Carries checkout parameters as snake_case JSON. Most fields have Kotlin defaults, and
 * PaymentInfoRequestJsonAdapter applies these defaults for keys absent from the input.
 */
package kz.lanvotia.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PaymentInfoRequest(
    @Json(name = "city_id")
    val cityId: String?,
    @Json(name = "bonuses")
    val bonuses: String?,
    @Json(name = "is_tradein")
    val isTradeIn: Boolean? = null,
    @Json(name = "delivery_type")
    val deliveryType: String? = null,
    @Json(name = "grand_total_sum")
    val grandTotalSum: String? = null,
    @Json(name = "products")
    val productsSkuList: List<String>?,
    @Json(name = "marketing")
    val marketing: Marketing? = null,
    @Json(name = "promotions")
    val promotions: List<CheckoutPromotionsRequest>? = listOf(),
    @Json(name = "merchant")
    val merchantCode: String? = null,
    @Json(name = "separate_delivery")
    val isSeparateDelivery: Boolean? = null,
) {
    /**
     * Both fields default to null.
     */
    @JsonClass(generateAdapter = true)
    class Marketing(
        @Json(name = "promo_code")
        val promoCode: String? = null,
        @Json(name = "gift_cards")
        val giftCards: List<String>? = null,
    )

    /**
     * Neither field has a default, so Kotlin callers must pass both.
     */
    @JsonClass(generateAdapter = true)
    class CheckoutPromotionsRequest(
        @Json(name = "id")
        val id: String?,
        @Json(name = "rules_id")
        val rulesId: List<String>?,
    )
}
