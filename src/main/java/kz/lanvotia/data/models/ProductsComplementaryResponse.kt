/*
 * Declares the shape of one product record in a JSON payload, with nested types for brand info,
 * short-description attributes and stickers. Each class has @JsonClass(generateAdapter = true), so
 * Moshi generates an adapter for it, and the outer adapter hands off to the nested and
 * domain-model adapters when it reaches those keys. Every property is nullable with no default, so
 * an absent key or a JSON null decodes to null rather than failing. No mapping or validation
 * happens here.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.Color
import kz.lanvotia.domain.models.products.CreditTerms
import kz.lanvotia.domain.models.products.DeliveryInfo
import kz.lanvotia.domain.models.products.KaspiInstallmentInfo
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.UnitMeasurement

@JsonClass(generateAdapter = true)
data class ProductsComplementaryResponse(
    @Json(name = "bonus_category")
    val bonusCategory: String?,
    @Json(name = "brand")
    val brand: String?,
    @Json(name = "brand_code")
    val brandCode: String?,
    @Json(name = "brand_info")
    val brandInfo: ComplementaryBrandInfo?,
    @Json(name = "cashback")
    val cashback: Int?,
    @Json(name = "cashback_amount")
    val cashbackAmount: String?,
    @Json(name = "categories")
    val categories: List<String>?,
    @Json(name = "categories_kz")
    val categoriesKz: List<String>?,
    @Json(name = "categories_ru")
    val categoriesRu: List<String>?,
    @Json(name = "color")
    val color: Color?,
    @Json(name = "credit_terms")
    val creditTerms: CreditTerms?,
    @Json(name = "default_price")
    val defaultPrice: String?,
    @Json(name = "delivery_info")
    val deliveryInfo: DeliveryInfo?,
    @Json(name = "discount")
    val discount: String?,
    @Json(name = "has_defectives")
    val hasDefectives: Boolean?,
    @Json(name = "has_promotions")
    val hasPromotions: Boolean?,
    @Json(name = "images")
    val images: List<String>?,
    @Json(name = "is_enabled")
    val isEnabled: Boolean?,
    @Json(name = "is_new")
    val isNew: Boolean?,
    @Json(name = "is_preorder")
    val isPreorder: Boolean?,
    @Json(name = "kaspi_installment_info")
    val kaspiInstallmentInfo: KaspiInstallmentInfo?,
    @Json(name = "merchant")
    val merchant: MerchantProduct?,
    @Json(name = "old_price")
    val oldPrice: String?,
    @Json(name = "only_prepayment")
    val onlyPrepayment: Boolean?,
    @Json(name = "preorder_use_tradein")
    val preorderUseTradein: Boolean?,
    @Json(name = "price")
    val price: String?,
    @Json(name = "price_usd")
    val priceUsd: String?,
    @Json(name = "promo_price_id")
    val promoPriceId: String?,
    @Json(name = "promotion_types")
    val promotionTypes: List<String>?,
    @Json(name = "promotions")
    val promotions: List<Promotion>?,
    @Json(name = "rating")
    val rating: Int?,
    @Json(name = "reviews")
    val reviews: Int?,
    @Json(name = "serial_number")
    val serialNumber: String?,
    @Json(name = "short_description")
    val shortDescription: List<ComplementaryShortDescription>?,
    @Json(name = "showcase")
    val showcase: Boolean?,
    @Json(name = "sku")
    val sku: String?,
    @Json(name = "stickers")
    val stickers: List<ComplementarySticker>?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "tradein_available")
    val tradeinAvailable: Boolean?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "unit_measurement")
    val unitMeasurement: UnitMeasurement?,
    @Json(name = "uri")
    val uri: String?
) {
    // Brand code and title, each nullable on its own, separate from the top-level brand and
    // brandCode strings.
    @JsonClass(generateAdapter = true)
    data class ComplementaryBrandInfo(
        @Json(name = "code")
        val code: String?,
        @Json(name = "title")
        val title: String?
    )

    // One attribute row of the short description. It holds both a single value string and a list
    // of code and Russian-value pairs, and nothing here picks which one to show. displayType,
    // isActive and showDescription pass through for the caller to interpret.
    @JsonClass(generateAdapter = true)
    data class ComplementaryShortDescription(
        @Json(name = "attribute_values")
        val attributeValues: String?,
        @Json(name = "code")
        val code: String?,
        @Json(name = "description")
        val description: String?,
        @Json(name = "display_type")
        val displayType: String?,
        @Json(name = "is_active")
        val isActive: Boolean?,
        @Json(name = "link")
        val link: String?,
        @Json(name = "link_text")
        val linkText: String?,
        @Json(name = "redirect_url")
        val redirectUrl: String?,
        @Json(name = "show_description")
        val showDescription: Boolean?,
        @Json(name = "title")
        val title: String?,
        @Json(name = "value")
        val value: String?,
        @Json(name = "values")
        val values: List<Value>?
    ) {
        /**
         * Only the Russian text is modelled, so the generated adapter skips any other keys in each
         * value object rather than rejecting them.
         */
        @JsonClass(generateAdapter = true)
        data class Value(
            @Json(name = "code")
            val code: String?,
            @Json(name = "value_ru")
            val valueRu: String?
        )
    }

    // Sticker attached to a product. The timestamps stay raw strings with no date parsing, and
    // priority is a nullable Int, so a caller that sorts by it must decide where nulls go.
    @JsonClass(generateAdapter = true)
    data class ComplementarySticker(
        @Json(name = "background_color")
        val backgroundColor: String?,
        @Json(name = "created_at")
        val createdAt: String?,
        @Json(name = "id")
        val id: String?,
        @Json(name = "image")
        val image: String?,
        @Json(name = "priority")
        val priority: Int?,
        @Json(name = "slug")
        val slug: String?,
        @Json(name = "text_color")
        val textColor: String?,
        @Json(name = "title")
        val title: String?,
        @Json(name = "updated_at")
        val updatedAt: String?
    )
}
