package kz.lanvotia.domain.models

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.TradeInInfo

/**
 * A product line of the cart. type and isAvailable are never null; a missing type reads as
 * UNKNOWN and a missing availability as available.
 */
@JsonClass(generateAdapter = true)
data class Product(
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "sku")
    val sku: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "type")
    val type: Type = Type.UNKNOWN,

    @Json(name = "reference_product_id")
    val referenceProductId: String?,

    @Json(name = "reference_product_sku")
    val referenceProductSku: String?,

    @Json(name = "quantity")
    val quantity: Int? = null,

    @Json(name = "added_at")
    val addedAt: Date?,

    @Json(name = "is_available")
    val isAvailable: Boolean = true,

    @Json(name = "images")
    val images: List<String>?,

    @Json(name = "price")
    val price: String?,

    @Json(name = "old_price")
    val oldPrice: String?,

    @Json(name = "discount")
    val discount: String?,

    @Json(name = "stickers")
    val stickers: List<Sticker>?,

    @Json(name = "rating")
    val rating: Int?,

    @Json(name = "only_prepayment")
    val onlyPrepayment: Boolean? = null,

    @Json(name = "is_preorder")
    val isPreorder: Boolean? = null,

    @Json(name = "is_active")
    val isActive: Boolean? = null,

    @Json(name = "merchant")
    val merchant: MerchantProduct? = null,

    @Json(name = "source")
    val source: String?,

    @Json(name = "source_query_id")
    val sourceQueryId: String?,

    @Json(name = "tradein")
    val tradein: Boolean?,

    @Json(name = "tradein_info")
    val tradeInInfo: TradeInInfo?,

    @Json(name = "is_accessory")
    val isAccessory: Boolean? = null,
) {
    enum class Type {
        @Json(name = "product")
        PRODUCT,

        @Json(name = "service")
        SERVICE,

        @Json(name = "digital")
        DIGITAL,

        @Json(name = "guaranty")
        GUARANTY,

        UNKNOWN,
    }

    @JsonClass(generateAdapter = true)
    data class Sticker(
        @Json(name = "title")
        val title: String,

        @Json(name = "text_color")
        val textColor: String,

        @Json(name = "background_color")
        val backgroundColor: String,
    )
}
