/*
 * Converts between a product JSON object with 42 snake_case keys and
 * ProductsComplementaryResponse, whose constructor receives every value as nullable. Moshi
 * supplies one delegate adapter per value type once, at construction, and keys that share a type
 * reuse the same delegate. fromJson walks the entries in whatever order they arrive and dispatches
 * on the index that selectName returns for options. It builds the response only after the closing
 * brace. toJson writes the same keys back in the same alphabetical order. This adapter itself
 * never rejects a missing key.
 */
package kz.lanvotia.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.Color
import kz.lanvotia.domain.models.products.CreditTerms
import kz.lanvotia.domain.models.products.DeliveryInfo
import kz.lanvotia.domain.models.products.KaspiInstallmentInfo
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.UnitMeasurement

class ProductsComplementaryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductsComplementaryResponse>() {

    /**
     * Each key's position in this list is the number selectName returns, so the order must match
     * the 0 to 41 branches in fromJson. For example, "color" is the tenth entry and is handled by
     * branch 9. Inserting a key anywhere except the end shifts every later index. Options prepares
     * the names in advance, so the reader can match a key without first building a String from it.
     */
    private val options = JsonReader.Options.of(
        "bonus_category",
        "brand",
        "brand_code",
        "brand_info",
        "cashback",
        "cashback_amount",
        "categories",
        "categories_kz",
        "categories_ru",
        "color",
        "credit_terms",
        "default_price",
        "delivery_info",
        "discount",
        "has_defectives",
        "has_promotions",
        "images",
        "is_enabled",
        "is_new",
        "is_preorder",
        "kaspi_installment_info",
        "merchant",
        "old_price",
        "only_prepayment",
        "preorder_use_tradein",
        "price",
        "price_usd",
        "promo_price_id",
        "promotion_types",
        "promotions",
        "rating",
        "reviews",
        "serial_number",
        "short_description",
        "showcase",
        "sku",
        "stickers",
        "title",
        "tradein_available",
        "type",
        "unit_measurement",
        "uri"
    )


    /**
     * This one String adapter serves every string-valued key (fourteen of them), not only
     * bonus_category. The third argument is just the property name passed with the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bonusCategory")

    /**
     * Resolved through moshi by class, so whichever adapter is registered for
     * ComplementaryBrandInfo decodes the brand_info value.
     */
    private val brandInfoAdapter: JsonAdapter<ProductsComplementaryResponse.ComplementaryBrandInfo?> =
        moshi.adapter(ProductsComplementaryResponse.ComplementaryBrandInfo::class.java, emptySet(), "brandInfo")

    /**
     * Uses the boxed Integer class rather than the primitive int, so a JSON null for cashback,
     * rating or reviews decodes to null instead of failing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "cashback")

    /**
     * Shared by five keys: categories, categories_kz, categories_ru, images and promotion_types.
     * Each of them decodes into its own list.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "categories")

    private val colorAdapter: JsonAdapter<Color?> = moshi.adapter(Color::class.java, emptySet(), "color")

    private val creditTermsAdapter: JsonAdapter<CreditTerms?> =
        moshi.adapter(CreditTerms::class.java, emptySet(), "creditTerms")

    private val deliveryInfoAdapter: JsonAdapter<DeliveryInfo?> =
        moshi.adapter(DeliveryInfo::class.java, emptySet(), "deliveryInfo")

    /**
     * Also boxed, so the nine flag keys, from has_defectives to tradein_available, can hold null
     * as well as true or false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "hasDefectives"
    )

    private val kaspiInstallmentInfoAdapter: JsonAdapter<KaspiInstallmentInfo?> =
        moshi.adapter(KaspiInstallmentInfo::class.java, emptySet(), "kaspiInstallmentInfo")

    private val merchantProductAdapter: JsonAdapter<MerchantProduct?> =
        moshi.adapter(MerchantProduct::class.java, emptySet(), "merchant")

    /**
     * These three list adapters pair the List type with an element class through Types, so each
     * element is decoded by the adapter Moshi holds for that element type.
     */
    private val promotionListAdapter: JsonAdapter<List<Promotion>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java), emptySet(), "promotions")

    private val shortDescriptionListAdapter: JsonAdapter<List<ProductsComplementaryResponse.ComplementaryShortDescription>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductsComplementaryResponse.ComplementaryShortDescription::class.java), emptySet(), "shortDescription")

    private val stickerListAdapter: JsonAdapter<List<ProductsComplementaryResponse.ComplementarySticker>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductsComplementaryResponse.ComplementarySticker::class.java), emptySet(), "stickers")

    private val unitMeasurementAdapter: JsonAdapter<UnitMeasurement?> =
        moshi.adapter(UnitMeasurement::class.java, emptySet(), "unitMeasurement")

    /**
     * The reader must be positioned at the start of an object. A token of any other kind makes
     * beginObject throw before any property is read.
     */
    override fun fromJson(reader: JsonReader): ProductsComplementaryResponse {
        reader.beginObject()
        // Every slot starts as null, and a key missing from the input leaves its slot null. For
        // example, an object holding only "sku" yields a response in which sku is set and the
        // other 41 properties are null.
        var bonusCategory: String? = null
        var brand: String? = null
        var brandCode: String? = null
        var brandInfo: ProductsComplementaryResponse.ComplementaryBrandInfo? = null
        var cashback: Int? = null
        var cashbackAmount: String? = null
        var categories: List<String>? = null
        var categoriesKz: List<String>? = null
        var categoriesRu: List<String>? = null
        var color: Color? = null
        var creditTerms: CreditTerms? = null
        var defaultPrice: String? = null
        var deliveryInfo: DeliveryInfo? = null
        var discount: String? = null
        var hasDefectives: Boolean? = null
        var hasPromotions: Boolean? = null
        var images: List<String>? = null
        var isEnabled: Boolean? = null
        var isNew: Boolean? = null
        var isPreorder: Boolean? = null
        var kaspiInstallmentInfo: KaspiInstallmentInfo? = null
        var merchant: MerchantProduct? = null
        var oldPrice: String? = null
        var onlyPrepayment: Boolean? = null
        var preorderUseTradein: Boolean? = null
        var price: String? = null
        var priceUsd: String? = null
        var promoPriceId: String? = null
        var promotionTypes: List<String>? = null
        var promotions: List<Promotion>? = null
        var rating: Int? = null
        var reviews: Int? = null
        var serialNumber: String? = null
        var shortDescription: List<ProductsComplementaryResponse.ComplementaryShortDescription>? = null
        var showcase: Boolean? = null
        var sku: String? = null
        var stickers: List<ProductsComplementaryResponse.ComplementarySticker>? = null
        var title: String? = null
        var tradeinAvailable: Boolean? = null
        var type: String? = null
        var unitMeasurement: UnitMeasurement? = null
        var uri: String? = null

        // Keys may arrive in any order. When a key repeats, its later value overwrites the earlier
        // one, because each branch simply reassigns its slot.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On a miss, selectName does not consume the name, so skipName must run before
                    // skipValue discards the unknown key's value, whether that value is a scalar,
                    // an array or a nested object.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bonusCategory = stringAdapter.fromJson(reader)
                1 -> brand = stringAdapter.fromJson(reader)
                2 -> brandCode = stringAdapter.fromJson(reader)
                3 -> brandInfo = brandInfoAdapter.fromJson(reader)
                4 -> cashback = integerAdapter.fromJson(reader)
                5 -> cashbackAmount = stringAdapter.fromJson(reader)
                // Each branch hands the reader to a delegate, which consumes exactly one complete
                // value and leaves the reader at the next name.
                6 -> categories = stringListAdapter.fromJson(reader)
                7 -> categoriesKz = stringListAdapter.fromJson(reader)
                8 -> categoriesRu = stringListAdapter.fromJson(reader)
                9 -> color = colorAdapter.fromJson(reader)
                10 -> creditTerms = creditTermsAdapter.fromJson(reader)
                11 -> defaultPrice = stringAdapter.fromJson(reader)
                12 -> deliveryInfo = deliveryInfoAdapter.fromJson(reader)
                13 -> discount = stringAdapter.fromJson(reader)
                14 -> hasDefectives = booleanAdapter.fromJson(reader)
                15 -> hasPromotions = booleanAdapter.fromJson(reader)
                16 -> images = stringListAdapter.fromJson(reader)
                17 -> isEnabled = booleanAdapter.fromJson(reader)
                18 -> isNew = booleanAdapter.fromJson(reader)
                19 -> isPreorder = booleanAdapter.fromJson(reader)
                20 -> kaspiInstallmentInfo = kaspiInstallmentInfoAdapter.fromJson(reader)
                21 -> merchant = merchantProductAdapter.fromJson(reader)
                22 -> oldPrice = stringAdapter.fromJson(reader)
                23 -> onlyPrepayment = booleanAdapter.fromJson(reader)
                24 -> preorderUseTradein = booleanAdapter.fromJson(reader)
                25 -> price = stringAdapter.fromJson(reader)
                26 -> priceUsd = stringAdapter.fromJson(reader)
                27 -> promoPriceId = stringAdapter.fromJson(reader)
                28 -> promotionTypes = stringListAdapter.fromJson(reader)
                29 -> promotions = promotionListAdapter.fromJson(reader)
                // rating shares the boxed integer adapter with cashback, so a fractional number
                // here fails the Int conversion rather than being rounded.
                30 -> rating = integerAdapter.fromJson(reader)
                31 -> reviews = integerAdapter.fromJson(reader)
                32 -> serialNumber = stringAdapter.fromJson(reader)
                33 -> shortDescription = shortDescriptionListAdapter.fromJson(reader)
                34 -> showcase = booleanAdapter.fromJson(reader)
                35 -> sku = stringAdapter.fromJson(reader)
                36 -> stickers = stickerListAdapter.fromJson(reader)
                37 -> title = stringAdapter.fromJson(reader)
                38 -> tradeinAvailable = booleanAdapter.fromJson(reader)
                39 -> type = stringAdapter.fromJson(reader)
                40 -> unitMeasurement = unitMeasurementAdapter.fromJson(reader)
                41 -> uri = stringAdapter.fromJson(reader)
            }
        }

        // Consumes the closing brace, leaving the reader just past this object for whatever
        // encloses it, such as an array of products.
        reader.endObject()

        // Every property is passed by name and explicitly, so the result depends only on what was
        // read. Named arguments also keep this call correct if the constructor's parameter order
        // changes.
        return ProductsComplementaryResponse(
            bonusCategory = bonusCategory,
            brand = brand,
            brandCode = brandCode,
            brandInfo = brandInfo,
            cashback = cashback,
            cashbackAmount = cashbackAmount,
            categories = categories,
            categoriesKz = categoriesKz,
            categoriesRu = categoriesRu,
            color = color,
            creditTerms = creditTerms,
            defaultPrice = defaultPrice,
            deliveryInfo = deliveryInfo,
            discount = discount,
            hasDefectives = hasDefectives,
            hasPromotions = hasPromotions,
            images = images,
            isEnabled = isEnabled,
            isNew = isNew,
            isPreorder = isPreorder,
            kaspiInstallmentInfo = kaspiInstallmentInfo,
            merchant = merchant,
            oldPrice = oldPrice,
            onlyPrepayment = onlyPrepayment,
            preorderUseTradein = preorderUseTradein,
            price = price,
            priceUsd = priceUsd,
            promoPriceId = promoPriceId,
            promotionTypes = promotionTypes,
            promotions = promotions,
            rating = rating,
            reviews = reviews,
            serialNumber = serialNumber,
            shortDescription = shortDescription,
            showcase = showcase,
            sku = sku,
            stickers = stickers,
            title = title,
            tradeinAvailable = tradeinAvailable,
            type = type,
            unitMeasurement = unitMeasurement,
            uri = uri
        )
    }

    /**
     * Only a non-null value can be written. Callers that may hold null must use the adapter
     * returned by nullSafe(), which writes a JSON null instead of reaching this throw.
     */
    override fun toJson(writer: JsonWriter, value: ProductsComplementaryResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 42 names are emitted unconditionally, in the same order as options. A null property
        // is still handed to its delegate, and whether that key then appears in the output depends
        // on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("bonus_category")
        stringAdapter.toJson(writer, value.bonusCategory)
        writer.name("brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("brand_code")
        stringAdapter.toJson(writer, value.brandCode)
        writer.name("brand_info")
        brandInfoAdapter.toJson(writer, value.brandInfo)
        writer.name("cashback")
        integerAdapter.toJson(writer, value.cashback)
        writer.name("cashback_amount")
        stringAdapter.toJson(writer, value.cashbackAmount)
        writer.name("categories")
        stringListAdapter.toJson(writer, value.categories)
        writer.name("categories_kz")
        stringListAdapter.toJson(writer, value.categoriesKz)
        writer.name("categories_ru")
        stringListAdapter.toJson(writer, value.categoriesRu)
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("credit_terms")
        creditTermsAdapter.toJson(writer, value.creditTerms)
        writer.name("default_price")
        stringAdapter.toJson(writer, value.defaultPrice)
        writer.name("delivery_info")
        deliveryInfoAdapter.toJson(writer, value.deliveryInfo)
        writer.name("discount")
        stringAdapter.toJson(writer, value.discount)
        writer.name("has_defectives")
        booleanAdapter.toJson(writer, value.hasDefectives)
        writer.name("has_promotions")
        booleanAdapter.toJson(writer, value.hasPromotions)
        writer.name("images")
        stringListAdapter.toJson(writer, value.images)
        writer.name("is_enabled")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.name("is_new")
        booleanAdapter.toJson(writer, value.isNew)
        writer.name("is_preorder")
        booleanAdapter.toJson(writer, value.isPreorder)
        writer.name("kaspi_installment_info")
        kaspiInstallmentInfoAdapter.toJson(writer, value.kaspiInstallmentInfo)
        writer.name("merchant")
        merchantProductAdapter.toJson(writer, value.merchant)
        writer.name("old_price")
        stringAdapter.toJson(writer, value.oldPrice)
        writer.name("only_prepayment")
        booleanAdapter.toJson(writer, value.onlyPrepayment)
        writer.name("preorder_use_tradein")
        booleanAdapter.toJson(writer, value.preorderUseTradein)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("price_usd")
        stringAdapter.toJson(writer, value.priceUsd)
        writer.name("promo_price_id")
        stringAdapter.toJson(writer, value.promoPriceId)
        writer.name("promotion_types")
        stringListAdapter.toJson(writer, value.promotionTypes)
        writer.name("promotions")
        promotionListAdapter.toJson(writer, value.promotions)
        writer.name("rating")
        integerAdapter.toJson(writer, value.rating)
        writer.name("reviews")
        integerAdapter.toJson(writer, value.reviews)
        writer.name("serial_number")
        stringAdapter.toJson(writer, value.serialNumber)
        writer.name("short_description")
        shortDescriptionListAdapter.toJson(writer, value.shortDescription)
        writer.name("showcase")
        booleanAdapter.toJson(writer, value.showcase)
        writer.name("sku")
        stringAdapter.toJson(writer, value.sku)
        writer.name("stickers")
        stickerListAdapter.toJson(writer, value.stickers)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("tradein_available")
        booleanAdapter.toJson(writer, value.tradeinAvailable)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("unit_measurement")
        unitMeasurementAdapter.toJson(writer, value.unitMeasurement)
        writer.name("uri")
        stringAdapter.toJson(writer, value.uri)
        // Must balance beginObject, or the writer rejects the document as unclosed.
        writer.endObject()
    }

    /**
     * The capacity of 51 is exactly the length of the returned label, so the builder never grows.
     */
    override fun toString(): String {
        return buildString(51) { append("GeneratedJsonAdapter(ProductsComplementaryResponse)") }
    }
}
