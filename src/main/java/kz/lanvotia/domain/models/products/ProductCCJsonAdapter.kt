/*
 * Converts ProductCC objects to and from JSON objects using Moshi, with one JSON key for each
 * property that has one. On reading, the code walks the object once and matches each key against a
 * fixed option table. It hands the value to a per-type adapter from Moshi and clears one bit in
 * one of three Int masks to record that the key was seen. When all 87 keys were seen, the normal
 * constructor is called directly; otherwise a defaults-aware constructor is found by reflection,
 * cached, and given the masks so that absent properties get ProductCC's declared defaults. Writing
 * emits the same keys in the same order, so the output can be read back. The option table order,
 * the mask bits, the reflective parameter list and ProductCC's constructor must all stay in step.
 */
package kz.lanvotia.domain.models.products

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

/**
 * Every nested adapter is requested from Moshi while this adapter is built, so a type Moshi cannot
 * handle makes construction throw instead of the first read. Apart from the cached constructor, an
 * instance keeps no state between calls, so one adapter can serve any number of reads and writes.
 */
class ProductCCJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductCC>() {
    /**
     * Each key's position here is the index that selectName returns in fromJson, and index n maps
     * to mask n / 32, bit n % 32. For example, "uri" is index 31, so it clears bit 31 of mask0,
     * and "isService" is index 83, so it clears bit 83 - 64 = 19 (0x80000) of mask2. Inserting or
     * reordering a key shifts every later index, branch and mask bit. Keys match exactly, so the
     * mix of snake_case and camelCase names must match the payload as written.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("added_at",
        "barcode", "brand", "brand_code", "brand_info", "categories", "categories_ru",
        "categories_kz", "color", "discount", "discount_usd", "id", "product_id", "image",
        "images", "is_available", "model", "count", "old_price", "old_total_price",
        "only_prepayment", "price", "price_usd", "quantity", "reference_product_id",
        "reference_product_sku", "showcase", "sku", "title", "total_price", "type", "uri",
        "has_promotions", "is_preorder", "is_new", "rating", "cashback", "stickers",
        "created_at", "stickers_code", "available_quantity", "has_guaranty", "score",
        "reviews", "cashback_amount", "credit_terms", "delivery_info", "bonus_category",
        "is_active", "preorder_use_tradein", "short_description", "unit_measurement",
        "promotion_types", "guaranty_certificates", "another_city", "esd_keys",
        "esd_keys_info", "kaspi_installment_info", "source", "source_query_id",
        "searchListIndex", "tradein", "tradein_available", "is_giftcard", "tradein_info",
        "is_accessory", "house", "street", "floor", "apartment", "date", "houseError",
        "floorError", "streetError", "apartmentError", "dateError", "customStickers",
        "preOrderQuantity", "reesBlockId", "reesBlockTitle", "isInWishList",
        "longPaymentProduct", "isInCart", "isService", "merchant", "deliveryDate",
        "pickupDate")

    /**
     * This String adapter serves every String property, not only added_at; the name given to Moshi
     * only labels error messages. It was requested for the reference type, so Moshi wraps it to
     * return null for a JSON null instead of throwing.
     */
    private val addedAtAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "addedAt")

    /**
     * It is resolved through the same Moshi instance, so any adapter registered there for
     * BrandInfo, including a custom one, is the one used for brand_info in both directions.
     */
    private val brandInfoAdapter: JsonAdapter<BrandInfo> =
        moshi.adapter(BrandInfo::class.java, emptySet(), "brandInfo")

    /**
     * One List<String> adapter serves categories, categories_ru, categories_kz, images,
     * stickers_code, promotion_types, guaranty_certificates and esd_keys.
     * Types.newParameterizedType builds the element-typed List type, which a class literal cannot
     * express.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "categories")

    private val colorAdapter: JsonAdapter<Color> =
        moshi.adapter(Color::class.java, emptySet(), "color")

    /**
     * This is the boxed Boolean adapter for the nullable flags. Moshi applies nullSafe to the
     * boxed type, so a JSON null gives null here, while primitiveBooleanAdapter has no such
     * wrapper.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAvailable")

    /**
     * This boxed Int adapter serves count, quantity, rating, available_quantity, reviews,
     * searchListIndex and preOrderQuantity. A number with a fractional part or beyond Int range
     * makes the read throw JsonDataException instead of being truncated.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    /**
     * Shared by stickers and customStickers, so both lists parse Sticker elements the same way.
     */
    private val stickerListAdapter: JsonAdapter<List<Sticker>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Sticker::class.java),
            emptySet(), "stickers")

    /**
     * score is the only Double property; integers in the JSON are accepted and widened by the
     * reader.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "score")

    private val creditTermsAdapter: JsonAdapter<CreditTerms> =
        moshi.adapter(CreditTerms::class.java, emptySet(), "creditTerms")

    private val deliveryInfoAdapter: JsonAdapter<DeliveryInfo> =
        moshi.adapter(DeliveryInfo::class.java, emptySet(), "deliveryInfo")

    /**
     * Used only for short_description, whose null value fromJson refuses even though this adapter
     * would return it.
     */
    private val attributeListAdapter: JsonAdapter<List<Attribute>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Attribute::class.java),
            emptySet(), "shortDescription")

    private val unitMeasurementAdapter: JsonAdapter<UnitMeasurement> =
        moshi.adapter(UnitMeasurement::class.java, emptySet(), "unitMeasurement")

    /**
     * The name "esdInfo" matches the ProductCC property, while the JSON key is esd_keys_info; both
     * names have to stay as they are for reading and writing to agree.
     */
    private val esdKeyInfoListAdapter: JsonAdapter<List<EsdKeyInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EsdKeyInfo::class.java),
            emptySet(), "esdInfo")

    private val kaspiInstallmentInfoAdapter: JsonAdapter<KaspiInstallmentInfo> =
        moshi.adapter(KaspiInstallmentInfo::class.java, emptySet(), "kaspiInstallmentInfo")

    private val tradeInInfoAdapter: JsonAdapter<TradeInInfo> =
        moshi.adapter(TradeInInfo::class.java, emptySet(), "tradeInInfo")

    /**
     * longPaymentProduct holds a MonthlyAmount, and this adapter is used only for that key.
     */
    private val monthlyAmountAdapter: JsonAdapter<MonthlyAmount> =
        moshi.adapter(MonthlyAmount::class.java, emptySet(), "longPaymentProduct")

    /**
     * isService is the only non-nullable Boolean property. Requesting the primitive type yields
     * Moshi's bare boolean reader with no nullSafe wrapper, so it does not turn a JSON null into
     * null.
     */
    private val primitiveBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isService")

    private val merchantProductAdapter: JsonAdapter<MerchantProduct> =
        moshi.adapter(MerchantProduct::class.java, emptySet(), "merchant")

    /**
     * Moshi has no built-in Date adapter, so the Moshi passed in must have one registered or
     * building this adapter throws. deliveryDate and pickupDate share it, and it alone decides the
     * date format.
     */
    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "deliveryDate")

    /**
     * Holds the defaults-aware constructor, looked up on the first read that lacks any key and
     * reused afterwards. Volatile makes a stored reference visible to other threads. Two threads
     * racing on the first lookup may both perform it and each store an equivalent constructor, so
     * the race costs only a repeated lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<ProductCC>? = null

    /**
     * Reads exactly one JSON object into a ProductCC. Each local is overwritten only when its key
     * appears; if a key appears twice, both values are read and the later one wins. Unknown keys
     * are skipped, so extra fields are tolerated. A malformed value for a known key lets the
     * nested adapter's exception pass out and leaves the reader partway through the object.
     */
    override fun fromJson(reader: JsonReader): ProductCC {
        // The locals follow the constructor's parameter order. Null here means either "not seen"
        // or "read as JSON null", and only the masks tell these apart.
        var addedAt: String? = null
        var barcode: String? = null
        var brand: String? = null
        var brandCode: String? = null
        var brandInfo: BrandInfo? = null
        var categories: List<String>? = null
        var categoriesRu: List<String>? = null
        var categoriesKz: List<String>? = null
        var color: Color? = null
        var discount: String? = null
        var discountUsd: String? = null
        var id: String? = null
        var productId: String? = null
        var image: String? = null
        var images: List<String>? = null
        var isAvailable: Boolean? = null
        var model: String? = null
        var count: Int? = null
        var oldPrice: String? = null
        var oldTotalPrice: String? = null
        var onlyPrepayment: Boolean? = null
        var price: String? = null
        var priceUsd: String? = null
        var quantity: Int? = null
        var referenceProductId: String? = null
        var referenceProductSku: String? = null
        var showcase: Boolean? = null
        var sku: String? = null
        var title: String? = null
        var totalPrice: String? = null
        var type: String? = null
        var uri: String? = null
        var hasPromotions: Boolean? = null
        var isPreorder: Boolean? = null
        var isNew: Boolean? = null
        var rating: Int? = null
        var cashback: String? = null
        var stickers: List<Sticker>? = null
        var createdAt: String? = null
        var stickersCode: List<String>? = null
        var availableQuantity: Int? = null
        var hasGuaranty: Boolean? = null
        var score: Double? = null
        var reviews: Int? = null
        var cashbackAmount: String? = null
        var creditTerms: CreditTerms? = null
        var deliveryInfo: DeliveryInfo? = null
        var bonusCategory: String? = null
        var isActive: Boolean? = null
        var preorderUseTradein: Boolean? = null
        var shortDescription: List<Attribute>? = null
        var unitMeasurement: UnitMeasurement? = null
        var promotionTypes: List<String>? = null
        var guarantyCertificates: List<String>? = null
        var anotherCity: Boolean? = null
        var esdKeys: List<String>? = null
        var esdKeysInfo: List<EsdKeyInfo>? = null
        var kaspiInstallmentInfo: KaspiInstallmentInfo? = null
        var source: String? = null
        var sourceQueryId: String? = null
        var searchListIndex: Int? = null
        var tradein: Boolean? = null
        var tradeinAvailable: Boolean? = null
        var isGiftCard: Boolean? = null
        var tradeInInfo: TradeInInfo? = null
        var isAccessory: Boolean? = null
        var house: String? = null
        var street: String? = null
        var floor: String? = null
        var apartment: String? = null
        var date: String? = null
        var houseError: String? = null
        var floorError: String? = null
        var streetError: String? = null
        var apartmentError: String? = null
        var dateError: String? = null
        var customStickers: List<Sticker>? = null
        var preOrderQuantity: Int? = null
        var reesBlockId: String? = null
        var reesBlockTitle: String? = null
        var isInWishList: Boolean? = null
        var longPaymentProduct: MonthlyAmount? = null
        var isInCart: Boolean? = null
        // Starts as false instead of null because the reflective call passes it into a primitive
        // boolean slot, where null cannot be unboxed. When the key is absent its mask bit stays
        // set, so ProductCC's own default replaces this value.
        var isService: Boolean? = false
        var merchant: MerchantProduct? = null
        var deliveryDate: Date? = null
        var pickupDate: Date? = null
        // A set bit means the parameter was not read and takes its default value.
        var mask0 = -1
        // mask0 holds indices 0 to 31, mask1 holds 32 to 63 and mask2 holds 64 to 86. Starting
        // from -1 sets all 32 bits, and no key ever clears mask2's bits 23 to 31.
        var mask1 = -1
        var mask2 = -1
        // beginObject throws unless the next token opens an object, so a top-level array or a bare
        // JSON null fails here. A null is accepted only when the caller wraps this adapter with
        // nullSafe().
        reader.beginObject()
        // hasNext turns false at the closing brace, which ends the loop whatever keys were seen.
        while (reader.hasNext()) {
            // selectName compares the next name with the prebuilt options and returns its index,
            // consuming the name on a match. With no match it returns -1 and leaves the name
            // unread, which is why the -1 branch skips the name as well as the value.
            when (reader.selectName(options)) {
                0 -> {
                    addedAt = addedAtAdapter.fromJson(reader)
                    // The bit is cleared even when the value was JSON null, so an explicit null
                    // counts as present and reaches the constructor as null instead of triggering
                    // the default. For example, {"brand": null} clears 0x4 in mask0 and brand
                    // stays null whatever ProductCC's default is.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    barcode = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    brand = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    brandCode = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    brandInfo = brandInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    categories = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    categoriesRu = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    categoriesKz = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    color = colorAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    discount = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    discountUsd = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    id = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    productId = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    image = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    images = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    isAvailable = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    model = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    count = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    oldPrice = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    oldTotalPrice = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    onlyPrepayment = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    price = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    priceUsd = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    quantity = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    referenceProductId = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    referenceProductSku = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    showcase = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    sku = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    title = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    totalPrice = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    type = addedAtAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    uri = addedAtAdapter.fromJson(reader)
                    // 0x80000000 is beyond Int.MAX_VALUE, so Kotlin reads it as a Long. toInt()
                    // turns it into the Int with only bit 31 set, and inv() then clears that bit;
                    // index 63 in mask1 uses the same conversion.
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
                32 -> {
                    hasPromotions = booleanAdapter.fromJson(reader)
                    // From index 32 the bit count restarts in mask1: has_promotions is index 32,
                    // so it clears bit 32 - 32 = 0.
                    mask1 = mask1 and 0x1.inv()
                }
                33 -> {
                    isPreorder = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2.inv()
                }
                34 -> {
                    isNew = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }
                35 -> {
                    rating = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8.inv()
                }
                36 -> {
                    cashback = addedAtAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }
                37 -> {
                    stickers = stickerListAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20.inv()
                }
                38 -> {
                    createdAt = addedAtAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40.inv()
                }
                39 -> {
                    stickersCode = stringListAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80.inv()
                }
                40 -> {
                    availableQuantity = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100.inv()
                }
                41 -> {
                    hasGuaranty = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200.inv()
                }
                42 -> {
                    score = doubleAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400.inv()
                }
                43 -> {
                    reviews = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800.inv()
                }
                44 -> {
                    cashbackAmount = addedAtAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000.inv()
                }
                45 -> {
                    creditTerms = creditTermsAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2000.inv()
                }
                46 -> {
                    deliveryInfo = deliveryInfoAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000.inv()
                }
                47 -> {
                    bonusCategory = addedAtAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8000.inv()
                }
                48 -> {
                    isActive = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10000.inv()
                }
                49 -> {
                    preorderUseTradein = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20000.inv()
                }
                50 -> {
                    shortDescription = attributeListAdapter.fromJson(reader)
                    // short_description is one of two keys whose null is refused.
                    // Util.unexpectedNull builds a JsonDataException that names the property, the
                    // JSON key and the reader path. A missing key is still accepted, because its
                    // bit stays set and ProductCC supplies the default.
                    if (shortDescription == null) {
                        throw Util.unexpectedNull("shortDescription",
                            "short_description", reader)
                    }
                    mask1 = mask1 and 0x40000.inv()
                }
                51 -> {
                    unitMeasurement = unitMeasurementAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80000.inv()
                }
                52 -> {
                    promotionTypes = stringListAdapter.fromJson(reader)
                    mask1 = mask1 and 0x100000.inv()
                }
                53 -> {
                    guarantyCertificates = stringListAdapter.fromJson(reader)
                    mask1 = mask1 and 0x200000.inv()
                }
                54 -> {
                    anotherCity = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x400000.inv()
                }
                55 -> {
                    esdKeys = stringListAdapter.fromJson(reader)
                    mask1 = mask1 and 0x800000.inv()
                }
                56 -> {
                    esdKeysInfo = esdKeyInfoListAdapter.fromJson(reader)
                    mask1 = mask1 and 0x1000000.inv()
                }
                57 -> {
                    kaspiInstallmentInfo = kaspiInstallmentInfoAdapter.fromJson(reader)
                    mask1 = mask1 and 0x2000000.inv()
                }
                58 -> {
                    source = addedAtAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4000000.inv()
                }
                59 -> {
                    sourceQueryId = addedAtAdapter.fromJson(reader)
                    mask1 = mask1 and 0x8000000.inv()
                }
                60 -> {
                    searchListIndex = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10000000.inv()
                }
                61 -> {
                    tradein = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x20000000.inv()
                }
                62 -> {
                    tradeinAvailable = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x40000000.inv()
                }
                63 -> {
                    isGiftCard = booleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x80000000.toInt().inv()
                }
                64 -> {
                    tradeInInfo = tradeInInfoAdapter.fromJson(reader)
                    // Index 64 starts mask2 at bit 0; the last key, pickupDate at index 86, uses
                    // bit 86 - 64 = 22 (0x400000).
                    mask2 = mask2 and 0x1.inv()
                }
                65 -> {
                    isAccessory = booleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0x2.inv()
                }
                66 -> {
                    house = addedAtAdapter.fromJson(reader)
                    mask2 = mask2 and 0x4.inv()
                }
                67 -> {
                    street = addedAtAdapter.fromJson(reader)
                    mask2 = mask2 and 0x8.inv()
                }
                68 -> {
                    floor = addedAtAdapter.fromJson(reader)
                    mask2 = mask2 and 0x10.inv()
                }
                69 -> {
                    apartment = addedAtAdapter.fromJson(reader)
                    mask2 = mask2 and 0x20.inv()
                }
                70 -> {
                    date = addedAtAdapter.fromJson(reader)
                    mask2 = mask2 and 0x40.inv()
                }
                71 -> {
                    houseError = addedAtAdapter.fromJson(reader)
                    mask2 = mask2 and 0x80.inv()
                }
                72 -> {
                    floorError = addedAtAdapter.fromJson(reader)
                    mask2 = mask2 and 0x100.inv()
                }
                73 -> {
                    streetError = addedAtAdapter.fromJson(reader)
                    mask2 = mask2 and 0x200.inv()
                }
                74 -> {
                    apartmentError = addedAtAdapter.fromJson(reader)
                    mask2 = mask2 and 0x400.inv()
                }
                75 -> {
                    dateError = addedAtAdapter.fromJson(reader)
                    mask2 = mask2 and 0x800.inv()
                }
                76 -> {
                    customStickers = stickerListAdapter.fromJson(reader)
                    mask2 = mask2 and 0x1000.inv()
                }
                77 -> {
                    preOrderQuantity = integerAdapter.fromJson(reader)
                    mask2 = mask2 and 0x2000.inv()
                }
                78 -> {
                    reesBlockId = addedAtAdapter.fromJson(reader)
                    mask2 = mask2 and 0x4000.inv()
                }
                79 -> {
                    reesBlockTitle = addedAtAdapter.fromJson(reader)
                    mask2 = mask2 and 0x8000.inv()
                }
                80 -> {
                    isInWishList = booleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0x10000.inv()
                }
                81 -> {
                    longPaymentProduct = monthlyAmountAdapter.fromJson(reader)
                    mask2 = mask2 and 0x20000.inv()
                }
                82 -> {
                    isInCart = booleanAdapter.fromJson(reader)
                    mask2 = mask2 and 0x40000.inv()
                }
                83 -> {
                    isService = primitiveBooleanAdapter.fromJson(reader)
                    // If the adapter yields null, this throws a descriptive JsonDataException, so
                    // the later isService!! cannot fail with a bare NullPointerException.
                    if (isService == null) {
                        throw Util.unexpectedNull("isService", "isService", reader)
                    }
                    mask2 = mask2 and 0x80000.inv()
                }
                84 -> {
                    merchant = merchantProductAdapter.fromJson(reader)
                    mask2 = mask2 and 0x100000.inv()
                }
                85 -> {
                    deliveryDate = dateAdapter.fromJson(reader)
                    mask2 = mask2 and 0x200000.inv()
                }
                86 -> {
                    pickupDate = dateAdapter.fromJson(reader)
                    mask2 = mask2 and 0x400000.inv()
                }
                -1 -> {
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject requires the closing brace to come next and consumes it, leaving the reader
        // after this object so a caller reading an enclosing array or object can continue.
        reader.endObject()
        // mask0 and mask1 are 0 only when every key from 0 to 63 was read. mask2 equals 0xff800000
        // when bits 0 to 22 were cleared by keys 64 to 86 while bits 23 to 31 remain set. For
        // example, a payload missing only pickupDate leaves 0x400000 set, so mask2 is 0xffc00000
        // and the reflective branch runs.
        if (mask0 == 0 && mask1 == 0 && mask2 == 0xff800000.toInt()) {
            // With every key read, this direct call needs no reflection. The SpecialOfferDetails
            // parameter has no JSON key and is left out, so it takes its declared default. The `as
            // List<Attribute>` cast below cannot meet null, because reaching here means
            // short_description was read and passed its null check. The id key feeds itemId,
            // esd_keys_info feeds esdInfo and tradein feeds tradeIn.
            return ProductCC(
                addedAt = addedAt,
                barcode = barcode,
                brand = brand,
                brandCode = brandCode,
                brandInfo = brandInfo,
                categories = categories,
                categoriesRu = categoriesRu,
                categoriesKz = categoriesKz,
                color = color,
                discount = discount,
                discountUsd = discountUsd,
                itemId = id,
                productId = productId,
                image = image,
                images = images,
                isAvailable = isAvailable,
                model = model,
                count = count,
                oldPrice = oldPrice,
                oldTotalPrice = oldTotalPrice,
                onlyPrepayment = onlyPrepayment,
                price = price,
                priceUsd = priceUsd,
                quantity = quantity,
                referenceProductId = referenceProductId,
                referenceProductSku = referenceProductSku,
                showcase = showcase,
                sku = sku,
                title = title,
                totalPrice = totalPrice,
                type = type,
                uri = uri,
                hasPromotions = hasPromotions,
                isPreorder = isPreorder,
                isNew = isNew,
                rating = rating,
                cashback = cashback,
                stickers = stickers,
                createdAt = createdAt,
                stickersCode = stickersCode,
                availableQuantity = availableQuantity,
                hasGuaranty = hasGuaranty,
                score = score,
                reviews = reviews,
                cashbackAmount = cashbackAmount,
                creditTerms = creditTerms,
                deliveryInfo = deliveryInfo,
                bonusCategory = bonusCategory,
                isActive = isActive,
                preorderUseTradein = preorderUseTradein,
                shortDescription = shortDescription as List<Attribute>,
                unitMeasurement = unitMeasurement,
                promotionTypes = promotionTypes,
                guarantyCertificates = guarantyCertificates,
                anotherCity = anotherCity,
                esdKeys = esdKeys,
                esdInfo = esdKeysInfo,
                kaspiInstallmentInfo = kaspiInstallmentInfo,
                source = source,
                sourceQueryId = sourceQueryId,
                searchListIndex = searchListIndex,
                tradeIn = tradein,
                tradeinAvailable = tradeinAvailable,
                isGiftCard = isGiftCard,
                tradeInInfo = tradeInInfo,
                isAccessory = isAccessory,
                house = house,
                street = street,
                floor = floor,
                apartment = apartment,
                date = date,
                houseError = houseError,
                floorError = floorError,
                streetError = streetError,
                apartmentError = apartmentError,
                dateError = dateError,
                customStickers = customStickers,
                preOrderQuantity = preOrderQuantity,
                reesBlockId = reesBlockId,
                reesBlockTitle = reesBlockTitle,
                isInWishList = isInWishList,
                longPaymentProduct = longPaymentProduct,
                isInCart = isInCart,
                isService = isService!!,
                merchant = merchant,
                deliveryDate = deliveryDate,
                pickupDate = pickupDate
            )
        } else {
            // Some parameters are missing: use the synthetic defaults constructor with the masks.
            val localConstructor: Constructor<ProductCC> = run {
                // The volatile field is read once into a local so that the null check and the
                // returned value refer to the same constructor.
                val localConstructor: Constructor<ProductCC>? = this.cachedConstructor
                if (localConstructor != null) {
                    return@run localConstructor
                }
                // The types must match the declared constructor exactly and in order: 87 property
                // types in key order, then SpecialOfferDetails, then three primitive Int masks and
                // the marker class, 92 in all. The 88 defaultable parameters need ceil(88 / 32) =
                // 3 masks. Nullable properties use boxed types and isService uses primitive
                // boolean. MutableList::class.java names java.util.List. Any mismatch makes
                // getDeclaredConstructor throw NoSuchMethodException on the first read that lacks
                // a key, not at startup.
                val constructorParams: Array<Class<*>> = arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    BrandInfo::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    Color::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    MutableList::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Double::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    CreditTerms::class.java,
                    DeliveryInfo::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    MutableList::class.java,
                    UnitMeasurement::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    Boolean::class.javaObjectType,
                    MutableList::class.java,
                    MutableList::class.java,
                    KaspiInstallmentInfo::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    TradeInInfo::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    MutableList::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    MonthlyAmount::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType!!, MerchantProduct::class.java,
                    Date::class.java, Date::class.java, SpecialOfferDetails::class.java,
                    Int::class.javaPrimitiveType!!,
                    Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER!!)
                // getDeclaredConstructor also finds non-public constructors. The result is stored
                // in cachedConstructor before it is returned, so later reads skip this lookup.
                ProductCC::class.java.getDeclaredConstructor(*constructorParams).apply {
                    cachedConstructor = this
                }
            }
            // Arguments follow the parameter list exactly: the 87 read values, then null for
            // SpecialOfferDetails, whose mask2 bit 23 is still set so its default is used, then
            // the three masks and null for the marker. Values in set-bit positions are ignored in
            // favour of defaults. An exception thrown inside the constructor reaches the caller
            // wrapped in InvocationTargetException.
            val result: ProductCC = localConstructor.newInstance(addedAt, barcode, brand,
                brandCode, brandInfo, categories, categoriesRu, categoriesKz, color,
                discount, discountUsd, id, productId, image, images, isAvailable, model,
                count, oldPrice, oldTotalPrice, onlyPrepayment, price, priceUsd,
                quantity, referenceProductId, referenceProductSku, showcase, sku, title,
                totalPrice, type, uri, hasPromotions, isPreorder, isNew, rating,
                cashback, stickers, createdAt, stickersCode, availableQuantity,
                hasGuaranty, score, reviews, cashbackAmount, creditTerms, deliveryInfo,
                bonusCategory, isActive, preorderUseTradein, shortDescription,
                unitMeasurement, promotionTypes, guarantyCertificates, anotherCity,
                esdKeys, esdKeysInfo, kaspiInstallmentInfo, source, sourceQueryId,
                searchListIndex, tradein, tradeinAvailable, isGiftCard, tradeInInfo,
                isAccessory, house, street, floor, apartment, date, houseError,
                floorError, streetError, apartmentError, dateError, customStickers,
                preOrderQuantity, reesBlockId, reesBlockTitle, isInWishList,
                longPaymentProduct, isInCart, isService, merchant, deliveryDate,
                pickupDate, null, mask0, mask1, mask2, null)
            return result
        }
    }

    /**
     * Writes keys in the same order and spelling as the option table, so fromJson can read the
     * output back. Every property is passed to the writer, including null ones. Whether a null
     * appears as null or is dropped with its name depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ProductCC?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Opens the object that endObject closes at the end. Each writer.name below must be
        // followed by exactly one value write, which the nested adapters provide even for null.
        writer.beginObject()
        writer.name("added_at")
        this.addedAtAdapter.toJson(writer, value_.addedAt)
        writer.name("barcode")
        this.addedAtAdapter.toJson(writer, value_.barcode)
        writer.name("brand")
        this.addedAtAdapter.toJson(writer, value_.brand)
        writer.name("brand_code")
        this.addedAtAdapter.toJson(writer, value_.brandCode)
        writer.name("brand_info")
        this.brandInfoAdapter.toJson(writer, value_.brandInfo)
        writer.name("categories")
        this.stringListAdapter.toJson(writer, value_.categories)
        writer.name("categories_ru")
        this.stringListAdapter.toJson(writer, value_.categoriesRu)
        writer.name("categories_kz")
        this.stringListAdapter.toJson(writer, value_.categoriesKz)
        writer.name("color")
        this.colorAdapter.toJson(writer, value_.color)
        writer.name("discount")
        this.addedAtAdapter.toJson(writer, value_.discount)
        writer.name("discount_usd")
        this.addedAtAdapter.toJson(writer, value_.discountUsd)
        writer.name("id")
        // itemId is written under "id", the key that fromJson stores into itemId at index 11.
        // Renaming either side alone breaks the round trip.
        this.addedAtAdapter.toJson(writer, value_.itemId)
        writer.name("product_id")
        this.addedAtAdapter.toJson(writer, value_.productId)
        writer.name("image")
        this.addedAtAdapter.toJson(writer, value_.image)
        writer.name("images")
        this.stringListAdapter.toJson(writer, value_.images)
        writer.name("is_available")
        this.booleanAdapter.toJson(writer, value_.isAvailable)
        writer.name("model")
        this.addedAtAdapter.toJson(writer, value_.model)
        writer.name("count")
        this.integerAdapter.toJson(writer, value_.count)
        writer.name("old_price")
        this.addedAtAdapter.toJson(writer, value_.oldPrice)
        writer.name("old_total_price")
        this.addedAtAdapter.toJson(writer, value_.oldTotalPrice)
        writer.name("only_prepayment")
        this.booleanAdapter.toJson(writer, value_.onlyPrepayment)
        writer.name("price")
        this.addedAtAdapter.toJson(writer, value_.price)
        writer.name("price_usd")
        this.addedAtAdapter.toJson(writer, value_.priceUsd)
        writer.name("quantity")
        this.integerAdapter.toJson(writer, value_.quantity)
        writer.name("reference_product_id")
        this.addedAtAdapter.toJson(writer, value_.referenceProductId)
        writer.name("reference_product_sku")
        this.addedAtAdapter.toJson(writer, value_.referenceProductSku)
        writer.name("showcase")
        this.booleanAdapter.toJson(writer, value_.showcase)
        writer.name("sku")
        this.addedAtAdapter.toJson(writer, value_.sku)
        writer.name("title")
        this.addedAtAdapter.toJson(writer, value_.title)
        writer.name("total_price")
        this.addedAtAdapter.toJson(writer, value_.totalPrice)
        writer.name("type")
        this.addedAtAdapter.toJson(writer, value_.type)
        writer.name("uri")
        this.addedAtAdapter.toJson(writer, value_.uri)
        writer.name("has_promotions")
        this.booleanAdapter.toJson(writer, value_.hasPromotions)
        writer.name("is_preorder")
        this.booleanAdapter.toJson(writer, value_.isPreorder)
        writer.name("is_new")
        this.booleanAdapter.toJson(writer, value_.isNew)
        writer.name("rating")
        this.integerAdapter.toJson(writer, value_.rating)
        writer.name("cashback")
        this.addedAtAdapter.toJson(writer, value_.cashback)
        writer.name("stickers")
        this.stickerListAdapter.toJson(writer, value_.stickers)
        writer.name("created_at")
        this.addedAtAdapter.toJson(writer, value_.createdAt)
        writer.name("stickers_code")
        this.stringListAdapter.toJson(writer, value_.stickersCode)
        writer.name("available_quantity")
        this.integerAdapter.toJson(writer, value_.availableQuantity)
        writer.name("has_guaranty")
        this.booleanAdapter.toJson(writer, value_.hasGuaranty)
        writer.name("score")
        this.doubleAdapter.toJson(writer, value_.score)
        writer.name("reviews")
        this.integerAdapter.toJson(writer, value_.reviews)
        writer.name("cashback_amount")
        this.addedAtAdapter.toJson(writer, value_.cashbackAmount)
        writer.name("credit_terms")
        this.creditTermsAdapter.toJson(writer, value_.creditTerms)
        writer.name("delivery_info")
        this.deliveryInfoAdapter.toJson(writer, value_.deliveryInfo)
        writer.name("bonus_category")
        this.addedAtAdapter.toJson(writer, value_.bonusCategory)
        writer.name("is_active")
        this.booleanAdapter.toJson(writer, value_.isActive)
        writer.name("preorder_use_tradein")
        this.booleanAdapter.toJson(writer, value_.preorderUseTradein)
        writer.name("short_description")
        // shortDescription is written with the same Attribute list adapter that fromJson uses, so
        // its element format is the same in both directions.
        this.attributeListAdapter.toJson(writer, value_.shortDescription)
        writer.name("unit_measurement")
        this.unitMeasurementAdapter.toJson(writer, value_.unitMeasurement)
        writer.name("promotion_types")
        this.stringListAdapter.toJson(writer, value_.promotionTypes)
        writer.name("guaranty_certificates")
        this.stringListAdapter.toJson(writer, value_.guarantyCertificates)
        writer.name("another_city")
        this.booleanAdapter.toJson(writer, value_.anotherCity)
        writer.name("esd_keys")
        this.stringListAdapter.toJson(writer, value_.esdKeys)
        writer.name("esd_keys_info")
        // esdInfo goes out under esd_keys_info, and tradeIn further down goes out under tradein,
        // mirroring the renames in fromJson.
        this.esdKeyInfoListAdapter.toJson(writer, value_.esdInfo)
        writer.name("kaspi_installment_info")
        this.kaspiInstallmentInfoAdapter.toJson(writer, value_.kaspiInstallmentInfo)
        writer.name("source")
        this.addedAtAdapter.toJson(writer, value_.source)
        writer.name("source_query_id")
        this.addedAtAdapter.toJson(writer, value_.sourceQueryId)
        writer.name("searchListIndex")
        this.integerAdapter.toJson(writer, value_.searchListIndex)
        writer.name("tradein")
        this.booleanAdapter.toJson(writer, value_.tradeIn)
        writer.name("tradein_available")
        this.booleanAdapter.toJson(writer, value_.tradeinAvailable)
        writer.name("is_giftcard")
        this.booleanAdapter.toJson(writer, value_.isGiftCard)
        writer.name("tradein_info")
        this.tradeInInfoAdapter.toJson(writer, value_.tradeInInfo)
        writer.name("is_accessory")
        this.booleanAdapter.toJson(writer, value_.isAccessory)
        writer.name("house")
        this.addedAtAdapter.toJson(writer, value_.house)
        writer.name("street")
        this.addedAtAdapter.toJson(writer, value_.street)
        writer.name("floor")
        this.addedAtAdapter.toJson(writer, value_.floor)
        writer.name("apartment")
        this.addedAtAdapter.toJson(writer, value_.apartment)
        writer.name("date")
        this.addedAtAdapter.toJson(writer, value_.date)
        writer.name("houseError")
        this.addedAtAdapter.toJson(writer, value_.houseError)
        writer.name("floorError")
        this.addedAtAdapter.toJson(writer, value_.floorError)
        writer.name("streetError")
        this.addedAtAdapter.toJson(writer, value_.streetError)
        writer.name("apartmentError")
        this.addedAtAdapter.toJson(writer, value_.apartmentError)
        writer.name("dateError")
        this.addedAtAdapter.toJson(writer, value_.dateError)
        writer.name("customStickers")
        this.stickerListAdapter.toJson(writer, value_.customStickers)
        writer.name("preOrderQuantity")
        this.integerAdapter.toJson(writer, value_.preOrderQuantity)
        writer.name("reesBlockId")
        this.addedAtAdapter.toJson(writer, value_.reesBlockId)
        writer.name("reesBlockTitle")
        this.addedAtAdapter.toJson(writer, value_.reesBlockTitle)
        writer.name("isInWishList")
        this.booleanAdapter.toJson(writer, value_.isInWishList)
        writer.name("longPaymentProduct")
        this.monthlyAmountAdapter.toJson(writer, value_.longPaymentProduct)
        writer.name("isInCart")
        this.booleanAdapter.toJson(writer, value_.isInCart)
        writer.name("isService")
        // isService is written with the primitive adapter because the property is non-nullable, so
        // a value is always written here.
        this.primitiveBooleanAdapter.toJson(writer, value_.isService)
        writer.name("merchant")
        this.merchantProductAdapter.toJson(writer, value_.merchant)
        writer.name("deliveryDate")
        // The Date adapter registered on Moshi decides the written date format. fromJson reads it
        // back through the same adapter at indices 85 and 86.
        this.dateAdapter.toJson(writer, value_.deliveryDate)
        writer.name("pickupDate")
        this.dateAdapter.toJson(writer, value_.pickupDate)
        // Closes the object opened by beginObject. The writer rejects this if a name was written
        // without a value.
        writer.endObject()
    }

    /**
     * A label for debugging output such as logging the adapter; it has no effect on reading or
     * writing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ProductCC)"
}
