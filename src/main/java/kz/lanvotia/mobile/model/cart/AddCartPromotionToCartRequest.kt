/*
 * Request body with an optional city id, id and chosen promotion, each defaulting to null.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AddCartPromotionToCartRequest(
    val cityId: String? = null,
    val id: String? = null,
    val promotion: ProductWithRelatedEntities.ChosenPromotion? = null
)
