/*
 * Describes one recommended product as Moshi reads it from JSON, with each property bound to the
 * key in its Json annotation. Nested lists hold ParamsItem and CategoriesItem entries, and the
 * lists, their elements and the resized-image map may all contain nulls. Prices appear both as Int
 * amounts and as preformatted strings, so callers can pick either without converting.
 */
package kz.lanvotia.domain.models.recommended

import com.squareup.moshi.Json

/**
 * Only id is non-null and has no default, so a JSON object without an id key fails to decode
 * instead of yielding null. The _id key is read into id2, separate from id, and neither is derived
 * from the other.
 */
data class RecommendsItem(
    @Json(name = "relative_sales_rate")
    val relativeSalesRate: Double? = null,

    @Json(name = "url_handle")
    val urlHandle: String? = null,

    @Json(name = "price_full")
    val priceFull: Int? = null,

    @Json(name = "image_url")
    val imageUrl: String? = null,

    @Json(name = "stock_quantity")
    val stockQuantity: Int? = null,

    @Json(name = "params")
    val params: List<ParamsItem?>? = null,

    @Json(name = "image_url_handle")
    val imageUrlHandle: String? = null,

    @Json(name = "url")
    val url: String? = null,

    @Json(name = "picture")
    val picture: String? = null,

    @Json(name = "price_formatted")
    val priceFormatted: String? = null,

    @Json(name = "image_url_resized")
    val imageUrlResized: Map<String?, String?>? = null,

    @Json(name = "price_full_formatted")
    val priceFullFormatted: String? = null,

    @Json(name = "price")
    val price: Int? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "model")
    val model: String? = null,

    @Json(name = "currency")
    val currency: String? = null,

    @Json(name = "categories")
    val categories: List<CategoriesItem?>? = null,

    @Json(name = "category_ids")
    val categoryIds: List<String?>? = null,

    @Json(name = "_id")
    val id2: String? = null,

    @Json(name = "id")
    val id: String,

    @Json(name = "brand")
    val brand: String? = null,

    @Json(name = "barcode")
    val barcode: String? = null,

    @Json(name = "sales_rate")
    val salesRate: Int? = null,

    @Json(name = "oldprice")
    val oldPrice: Int? = null,

    @Json(name = "discount")
    val discount: Int? = null,

    @Json(name = "oldprice_full_formatted")
    val oldPriceFullFormatted: String? = null,

    @Json(name = "oldprice_formatted")
    val oldPriceFormatted: String? = null,

    @Json(name = "oldprice_full")
    val oldPriceFull: Int? = null,

    @Json(name = "discount_formatted")
    val discountFormatted: String? = null
)
