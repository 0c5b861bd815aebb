package kz.lanvotia.domain.models.recommended

import jq.f_2

/**
 * id is the only property with no default and no nullable type, so every item must carry an id.
 * The separate _id key is kept apart in id2. Prices come both as raw Int and as preformatted
 * strings.
 */
data class RecommendsItem(
    @f_2(name = "relative_sales_rate")
    val relativeSalesRate: Double? = null,

    @f_2(name = "url_handle")
    val urlHandle: String? = null,

    @f_2(name = "price_full")
    val priceFull: Int? = null,

    @f_2(name = "image_url")
    val imageUrl: String? = null,

    @f_2(name = "stock_quantity")
    val stockQuantity: Int? = null,

    @f_2(name = "params")
    val params: List<ParamsItem?>? = null,

    @f_2(name = "image_url_handle")
    val imageUrlHandle: String? = null,

    @f_2(name = "url")
    val url: String? = null,

    @f_2(name = "picture")
    val picture: String? = null,

    @f_2(name = "price_formatted")
    val priceFormatted: String? = null,

    @f_2(name = "image_url_resized")
    val imageUrlResized: Map<String?, String?>? = null,

    @f_2(name = "price_full_formatted")
    val priceFullFormatted: String? = null,

    @f_2(name = "price")
    val price: Int? = null,

    @f_2(name = "name")
    val name: String? = null,

    @f_2(name = "model")
    val model: String? = null,

    @f_2(name = "currency")
    val currency: String? = null,

    @f_2(name = "categories")
    val categories: List<CategoriesItem?>? = null,

    @f_2(name = "category_ids")
    val categoryIds: List<String?>? = null,

    @f_2(name = "_id")
    val id2: String? = null,

    @f_2(name = "id")
    val id: String,

    @f_2(name = "brand")
    val brand: String? = null,

    @f_2(name = "barcode")
    val barcode: String? = null,

    @f_2(name = "sales_rate")
    val salesRate: Int? = null,

    @f_2(name = "oldprice")
    val oldPrice: Int? = null,

    @f_2(name = "discount")
    val discount: Int? = null,

    @f_2(name = "oldprice_full_formatted")
    val oldPriceFullFormatted: String? = null,

    @f_2(name = "oldprice_formatted")
    val oldPriceFormatted: String? = null,

    @f_2(name = "oldprice_full")
    val oldPriceFull: Int? = null,

    @f_2(name = "discount_formatted")
    val discountFormatted: String? = null
)
