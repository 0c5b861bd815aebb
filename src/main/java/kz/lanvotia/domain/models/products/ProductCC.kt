/*
 * A Moshi-read, serializable record of one product as the store answers it, joined with cart and
 * checkout state: counts, preorder quantity, wishlist and cart flags, delivery and pickup dates,
 * and address fields each with its error text. Prices, discounts and cashback stay as strings, and
 * nested types carry brand, credit, delivery, trade-in and installment details. Missing keys fall
 * back to the defaults, mostly null. The exceptions are shortDescription, which becomes an empty
 * list, and isService, which is worked out from the parsed type. The body adds alias getters over
 * those values, a numeric discount helper and a shared blank instance.
 */
package kz.lanvotia.domain.models.products

import java.io.Serializable
import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductCC(
    @Json(name = "added_at")
    val addedAt: String? = null,
    @Json(name = "barcode")
    val barcode: String? = null,
    @Json(name = "brand")
    val brand: String? = null,
    @Json(name = "brand_code")
    val brandCode: String? = null,
    @Json(name = "brand_info")
    val brandInfo: BrandInfo? = null,
    @Json(name = "categories")
    val categories: List<String>? = null,
    @Json(name = "categories_ru")
    val categoriesRu: List<String>? = null,
    @Json(name = "categories_kz")
    val categoriesKz: List<String>? = null,
    @Json(name = "color")
    val color: Color? = null,
    @Json(name = "discount")
    val discount: String? = null,
    @Json(name = "discount_usd")
    val discountUsd: String? = null,
    @Json(name = "id")
    var itemId: String? = null,
    @Json(name = "product_id")
    val productId: String? = null,
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "images")
    val images: List<String>? = null,
    @Json(name = "is_available")
    val isAvailable: Boolean? = null,
    @Json(name = "model")
    val model: String? = null,
    @Json(name = "count")
    val count: Int? = null,
    @Json(name = "old_price")
    val oldPrice: String? = null,
    @Json(name = "old_total_price")
    val oldTotalPrice: String? = null,
    @Json(name = "only_prepayment")
    val onlyPrepayment: Boolean? = null,
    @Json(name = "price")
    val price: String? = null,
    @Json(name = "price_usd")
    val priceUsd: String? = null,
    @Json(name = "quantity")
    var quantity: Int? = null,
    @Json(name = "reference_product_id")
    val referenceProductId: String? = null,
    @Json(name = "reference_product_sku")
    val referenceProductSku: String? = null,
    @Json(name = "showcase")
    val showcase: Boolean? = null,
    @Json(name = "sku")
    val sku: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "total_price")
    val totalPrice: String? = null,
    @Json(name = "type")
    val type: String? = null,
    @Json(name = "uri")
    val uri: String? = null,
    @Json(name = "has_promotions")
    val hasPromotions: Boolean? = null,
    @Json(name = "is_preorder")
    var isPreorder: Boolean? = null,
    @Json(name = "is_new")
    val isNew: Boolean? = null,
    val rating: Int? = null,
    val cashback: String? = null,
    val stickers: List<Sticker>? = null,
    @Json(name = "created_at")
    val createdAt: String? = null,
    @Json(name = "stickers_code")
    val stickersCode: List<String>? = null,
    @Json(name = "available_quantity")
    val availableQuantity: Int? = null,
    @Json(name = "has_guaranty")
    val hasGuaranty: Boolean? = null,
    @Json(name = "score")
    val score: Double? = null,
    @Json(name = "reviews")
    val reviews: Int? = null,
    @Json(name = "cashback_amount")
    val cashbackAmount: String? = null,
    @Json(name = "credit_terms")
    var creditTerms: CreditTerms? = null,
    @Json(name = "delivery_info")
    val deliveryInfo: DeliveryInfo? = null,
    @Json(name = "bonus_category")
    val bonusCategory: String? = null,
    @Json(name = "is_active")
    val isActive: Boolean? = null,
    @Json(name = "preorder_use_tradein")
    val preorderUseTradein: Boolean? = null,
    @Json(name = "short_description")
    val shortDescription: List<Attribute> = emptyList(),
    @Json(name = "unit_measurement")
    val unitMeasurement: UnitMeasurement? = null,
    @Json(name = "promotion_types")
    val promotionTypes: List<String>? = null,
    @Json(name = "guaranty_certificates")
    val guarantyCertificates: List<String>? = null,
    @Json(name = "another_city")
    val anotherCity: Boolean? = null,
    @Json(name = "esd_keys")
    val esdKeys: List<String>? = null,
    @Json(name = "esd_keys_info")
    val esdInfo: List<EsdKeyInfo>? = null,
    @Json(name = "kaspi_installment_info")
    val kaspiInstallmentInfo: KaspiInstallmentInfo? = null,
    @Json(name = "source")
    val source: String? = null,
    @Json(name = "source_query_id")
    val sourceQueryId: String? = null,
    val searchListIndex: Int? = null,
    @Json(name = "tradein")
    val tradeIn: Boolean? = null,
    @Json(name = "tradein_available")
    val tradeinAvailable: Boolean? = null,
    @Json(name = "is_giftcard")
    val isGiftCard: Boolean? = null,
    @Json(name = "tradein_info")
    val tradeInInfo: TradeInInfo? = null,
    @Json(name = "is_accessory")
    val isAccessory: Boolean? = null,
    val house: String? = null,
    val street: String? = null,
    val floor: String? = null,
    val apartment: String? = null,
    val date: String? = null,
    val houseError: String? = null,
    val floorError: String? = null,
    val streetError: String? = null,
    val apartmentError: String? = null,
    val dateError: String? = null,
    var customStickers: List<Sticker>? = null,
    var preOrderQuantity: Int? = null,
    var reesBlockId: String? = null,
    val reesBlockTitle: String? = null,
    var isInWishList: Boolean? = null,
    var longPaymentProduct: MonthlyAmount? = null,
    var isInCart:Boolean? = null,
    var isService: Boolean = type == "service",
    val merchant: MerchantProduct? = null,
    var deliveryDate: Date? = null,
    var pickupDate: Date? = null,
    /** The special offer the line was added under, with the cart promotion made for it. */
    @Json(name = "special_offer_details")
    val specialOfferDetails: SpecialOfferDetails? = null,
) : Serializable {
    // What the main page's card mapper reads besides: no answer of the store carries the first two.
    val isVisionService: Boolean? = null
    // Being a body val fixed at null, like isBestseller below, it is null on every instance.
    // Data-class equals, hashCode, toString and copy ignore it.
    val tags: List<String>? = null
    // These getters have no backing field, so each read returns the current constructor value. A
    // copy() with a new reviews or image value changes them as well.
    val reviewsCount: Int? get() = reviews
    val mainImage: String? get() = image
    // ... and what the main page's fresh-goods block reads.
    val manufacturer: String? get() = brand
    // Only the first entry counts: ["phones", "smartphones"] gives "phones", and a null or empty
    // list gives null.
    val mainCategory: String? get() = categories?.firstOrNull()
    val isBestseller: Boolean? = null
    // An alias with no backing field, so it always matches referenceProductId.
    val alternateProductId: String? get() = referenceProductId
    val urlKey: String? get() = uri
    val productType: String? get() = type
    // longPaymentProduct is a var, so a value assigned after parsing shows up here on the next
    // read.
    val monthlyPayment: MonthlyAmount? get() = longPaymentProduct

    // Discount amount: the discount percentage applied to the USD price, 0.0 if either is missing
    fun discountValue(): Double {
        // A missing price, or one that does not parse as a number, such as "1 200" or "", returns
        // 0.0 before the discount is read.
        val valueUsd = priceUsd?.toDoubleOrNull() ?: return 0.0
        val discountDouble = discount?.toDoubleOrNull() ?: return 0.0
        // The string discount is read as a percent: priceUsd "200" with discount "15" gives 200 ×
        // 0.15 = 30.0.
        return valueUsd * (discountDouble / 100)
    }

    companion object {
        private val serialVersionUID: Long = 1

        /**
         * One instance built from all defaults, so isService is false and shortDescription is
         * empty. It has var fields such as quantity and itemId, so a change made through it is
         * seen by every user of EMPTY; copy() gives a separate object.
         */
        val EMPTY = ProductCC()
    }
}
