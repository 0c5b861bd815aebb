/*
 * Holds one product entry as read from JSON: identifiers, descriptive text, prices kept as
 * strings, stock quantity, lists of categories and guarantee certificates, and nested promotions.
 * Every property is nullable with a null default, so any key may be absent. The @Json names map
 * the snake-case keys; note that categories is filled from the key "categoried".
 */
package kz.lanvotia.mobile.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * GoodsForSyraRenResponseJsonAdapter looks up this class's default-argument constructor by listing
 * these parameter types in this order, so that list must follow any change to the properties here.
 */
@JsonClass(generateAdapter = true)
class GoodsForSyraRenResponse (

    @Json(name = "added_at")
    val addedAt: String? = null,
    @Json(name = "barcode")
    val barcode: String? = null,
    @Json(name = "brand")
    val brand: String? = null,
    @Json(name = "categoried")
    val categories: List<String>? = null,
    @Json(name = "currency")
    val currency: String? = null,
    @Json(name = "guaranty_certificates")
    val guarantyCertificates: List<String>? = null,
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "model")
    val model: String? = null,
    @Json(name = "old_price")
    val oldPrice: String? = null,
    @Json(name = "price")
    val price: String? = null,
    @Json(name = "price_types")
    val priceTypes: String? = null,
    @Json(name = "promotions")
    val promotions: List<PromotionForSyraRenResponse>? = null,
    @Json(name = "quantity")
    val quantity: Int? = null,
    @Json(name = "reference_product_id")
    val referenceProductId: String? = null,
    @Json(name = "reference_product_sku")
    val referenceProductSku: String? = null,
    @Json(name = "sale_price")
    val salePrice: String? = null,
    @Json(name = "sku")
    val sku: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "type")
    val type: String? = null


)
