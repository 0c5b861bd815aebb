/*
 * Holds the details of one product as decoded from JSON, with each snake_case key mapped to a
 * camelCase property through its Json name. Missing keys fall back to the constructor defaults.
 * The object can also go through Java serialization. Every nested type held in a non-null field
 * must then be serializable too, or writing it throws NotSerializableException.
 */
package kz.lanvotia.domain.models.productdetails

import java.io.Serializable
import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.domain.models.products.KaspiInstallmentInfo
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.SeoRedirects
import kz.lanvotia.domain.models.products.UnitMeasurement

/**
 * Moshi generates the adapter for this class at compile time. sku has no default and is non-null,
 * so a missing or null sku makes decoding throw JsonDataException. quantity, onlyPrepayment,
 * isAvailable and isPreorder take their defaults (0 or false) only when the key is absent. An
 * explicit JSON null for any of them also throws. Moshi has no built-in adapter for
 * java.util.Date, so decoding addedAt needs one registered on the Moshi instance.
 */
@JsonClass(generateAdapter = true)
data class ProductDetails(
    val id: String? = null,
    val quantity: Long = 0,
    val sku: String,
    val type: String?,
    val title: String?,
    val model: String? = null,
    @Json(name = "reference_product_sku") val referenceProductSku: String? = null,
    @Json(name = "url_videos") val urlVideos: List<String>? = null,
    val price: String?,
    @Json(name = "total_price") val totalPrice: String? = null,
    @Json(name = "old_price") val oldPrice: String?,
    @Json(name = "price_usd") val priceUSD: String? = null,
    @Json(name = "old_total_price") val oldTotalPrice: String? = null,
    @Json(name = "discount") val discount: String? = null,
    val barcode: String? = null,
    val image: String?,
    val categories: List<String>? = null,
    @Json(name = "categories_ru") val categoriesRu: List<String>? = null,
    @Json(name = "added_at") val addedAt: Date? = null,
    @Json(name = "only_prepayment") val onlyPrepayment: Boolean = false,
    @Json(name = "is_available") val isAvailable: Boolean = false,
    val uri: String? = null,
    val images: List<String>? = null,
    val attributes: List<Attributes>? = null,
    val reviews: Int? = null,
    val rating: Double? = null,
    val stickers: List<Sticker>? = null,
    @Json(name = "is_enabled") val isEnabled: Boolean? = null,
    val brand: Brand? = null,
    @Json(name = "is_preorder") val isPreorder: Boolean = false,
    @Json(name = "is_virtual") val isVirtual: Boolean? = null,
    @Json(name = "is_new") val isNew: Boolean? = null,
    val created: String? = null,
    val updated: String? = null,
    @Json(name = "about_url") val aboutUrl: String? = null,
    @Json(name = "instruction") val instructionCode: String? = null,
    @Json(name = "short_description") val shortDescription: List<Item>? = null,
    @Json(name = "descriptions") val serviceDescriptions: List<String>? = null,
    val variants: Variants? = null,
    val color: Color? = null,
    val cashback: String? = null,
    val showcase: Boolean? = null,
    @Json(name = "cashback_label") val cashbackLabel: String? = null,
    @Json(name = "cashback_amount") val cashbackAmount: String? = null,
    @Json(name = "cashback_title") val cashbackTitle: String? = null,
    @Json(name = "cashback_description") val cashbackDescription: String? = null,
    @Json(name = "preorder_use_tradein") val preoderUseTradein: Boolean? = null,
    @Json(name = "unit_measurement") val unitMeasurement: UnitMeasurement? = null,
    @Json(name = "merchant") val merchantProduct: MerchantProduct? = null,
    @Json(name = "favorites_count") val favoritesCount: Int? = null,
    @Json(name = "kaspi_installment_info") val kaspiInstallmentInfo: KaspiInstallmentInfo? = null,
    @Json(name = "seo_redirects") val seoRedirects: List<SeoRedirects>? = null,
    @Json(name = "view_count") val viewCount: Int? = null,
    @Json(name = "realtime_view_count") val realtimeViewCount: Int? = null,
    @Json(name = "positive_reviews_rate") val positiveReviewsRate: Float? = null,
    @Json(name = "tradein_available") val isTradeinAvailable: Boolean? = null
) : Serializable {
    // As a const val in the companion object, this compiles to a private static field of
    // ProductDetails, which is where Java serialization looks for it.
    companion object {
        /**
         * A fixed UID keeps saved forms readable after fields are added or removed, instead of
         * failing with InvalidClassException. Change it only to reject older saved data on
         * purpose.
         */
        private const val serialVersionUID = 1L
    }
}
