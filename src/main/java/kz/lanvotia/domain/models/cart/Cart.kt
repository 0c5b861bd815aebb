/*
 * Holds a shopping cart as the server sends it, with its nested marketing units, and implements
 * Serializable. Every property has a default, so a Cart can be built from any subset of values.
 */
package kz.lanvotia.domain.models.cart

import java.io.Serializable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC

/**
 * CartJsonAdapter looks up this class's synthetic constructor by exact parameter types and order,
 * so adding, removing or reordering parameters here must be mirrored there.
 */
@JsonClass(generateAdapter = true)
data class Cart(
	@Json(name = "application_id") val applicationId: String? = null,
	@Json(name = "city_id") val cityId: String? = null,
	@Json(name = "created_at") val createdAt: String? = null,
	val id: String? = null,
	@Json(name = "marketing_units") val marketingUnits: MarketingUnits? = null,
	@Json(name = "new_products_count") val newProductsCount: Int? = null,
	@Json(name = "product_count") val productCount: Int? = null,
	@Json(name = "products") val cartProducts: List<ProductCC>? = null,
	val promotions: List<Promotion>? = null,
	@Json(name = "service_point_id") val servicePointId: String? = null,
	@Json(name = "updated_at") val updatedAt: String? = null,
	val isOfflineCart: Boolean = false,
	val grandTotalSum: String? = null,
	val subTotalSum: String? = null,
	val prePayment: Int? = null,
	/** The cart's own token, sent when the server made a new cart or a new token for it. */
	@Json(name = "is_new_cart") val isNewCart: Boolean? = null,
	@Json(name = "is_new_token") val isNewToken: Boolean? = null,
	@Json(name = "access_token") val accessToken: String? = null,
	@Json(name = "access_token_expired") val accessTokenExpired: String? = null,
) : Serializable {
	/**
	 * Computed from id on each read, so it is null whenever id is.
	 */
	val uid get() = id

	data class ChosenProduct(
		@Json(name = "is_available") val isAvailable: Boolean?,
		val sku: String?,
		val type: String?
	)

	@JsonClass(generateAdapter = true)
	data class MarketingUnits(
		@Json(name = "gift_cards") val giftCards: List<String>?,
		@Json(name = "promo_code") val promoCode: String?
	) : Serializable
}
