/*
 * Converts JSON objects to Product and back with Moshi, reading up to 24 keys into locals and then
 * building the Product in one of two ways. If all nine keys tracked in mask0 were present, it
 * calls the primary constructor directly. Otherwise it calls the Kotlin default-arguments
 * constructor by reflection, passing mask0 so the absent parameters take their defaults. That
 * constructor is looked up once and cached in constructorRef. toJson writes all 24 keys in a fixed
 * order. Nested values go to adapters for Product.Type, stickers, MerchantProduct and TradeInInfo
 * obtained from the Moshi instance.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.products.MerchantProduct
import kz.lanvotia.domain.models.products.TradeInInfo
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

public class ProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Product>() {
    /**
     * Positions 0 to 23 here are both the selectName results handled in fromJson and the
     * constructor parameter positions, which lets bit n of mask0 stand for parameter n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sku", "title", "type",
            "reference_product_id", "reference_product_sku", "quantity", "added_at", "is_available",
            "images", "price", "old_price", "discount", "stickers", "rating", "only_prepayment",
            "is_preorder", "is_active", "merchant", "source", "source_query_id", "tradein",
            "tradein_info", "is_accessory")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Used as a non-null adapter: a JSON null for type is turned into an unexpectedNull error in
     * fromJson rather than read as null.
     */
    private val typeAdapter: JsonAdapter<Product.Type> = moshi.adapter(Product.Type::class.java,
            emptySet(), "type")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "quantity")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
            emptySet(), "addedAt")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isAvailable")

    /**
     * One adapter each for images and stickers; a JSON null for either list reads as null.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.javaObjectType),
            emptySet(), "images")

    private val nullableListOfStickerAdapter: JsonAdapter<List<Product.Sticker>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Product.Sticker::class.java),
            emptySet(), "stickers")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "onlyPrepayment")

    private val nullableMerchantProductAdapter: JsonAdapter<MerchantProduct?> =
            moshi.adapter(MerchantProduct::class.java, emptySet(), "merchant")

    private val nullableTradeInInfoAdapter: JsonAdapter<TradeInInfo?> =
            moshi.adapter(TradeInInfo::class.java, emptySet(), "tradeInInfo")

    @Volatile
    private var constructorRef: Constructor<Product>? = null

    public override fun fromJson(reader: JsonReader): Product {
        var id: String? = null
        var sku: String? = null
        var title: String? = null
        var type: Product.Type? = null
        var referenceProductId: String? = null
        var referenceProductSku: String? = null
        var quantity: Int? = null
        var addedAt: Date? = null
        // Initialized to false so the primitive boolean parameter of the reflective call never
        // receives null, whether or not is_available was read.
        var isAvailable: Boolean? = false
        var images: List<String>? = null
        var price: String? = null
        var oldPrice: String? = null
        var discount: String? = null
        var stickers: List<Product.Sticker>? = null
        var rating: Int? = null
        var onlyPrepayment: Boolean? = null
        var isPreorder: Boolean? = null
        var isActive: Boolean? = null
        var merchant: MerchantProduct? = null
        var source: String? = null
        var sourceQueryId: String? = null
        var tradein: Boolean? = null
        var tradeInInfo: TradeInInfo? = null
        var isAccessory: Boolean? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields -1 for unknown keys, whose name and value are both skipped. A
            // repeated known key overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffe clears bit 0 for id. Each mask constant below clears the bit
                    // equal to its branch number; for example, 0xfffffff7 clears bit 3 for type.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // sku and the other keys that never touch mask0 leave their bits set, and the
                    // expected value in the final check keeps those bits set too.
                    sku = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                    // The bit is cleared only after a non-null value is read, since unexpectedNull
                    // throws first.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    referenceProductId = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    referenceProductSku = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    quantity = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    addedAt = nullableDateAdapter.fromJson(reader)
                }
                8 -> {
                    // The non-null Boolean adapter is used, so a JSON null for is_available fails
                    // here instead of being kept.
                    isAvailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAvailable", "is_available", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    images = nullableListOfNullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    price = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    oldPrice = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    discount = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    stickers = nullableListOfStickerAdapter.fromJson(reader)
                }
                14 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                }
                15 -> {
                    onlyPrepayment = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    isPreorder = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    isActive = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    merchant = nullableMerchantProductAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    source = nullableStringAdapter.fromJson(reader)
                }
                20 -> {
                    sourceQueryId = nullableStringAdapter.fromJson(reader)
                }
                21 -> {
                    tradein = nullableBooleanAdapter.fromJson(reader)
                }
                22 -> {
                    tradeInInfo = nullableTradeInInfoAdapter.fromJson(reader)
                }
                23 -> {
                    isAccessory = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xff787eb6 is -1 with exactly the nine tracked bits cleared. Low byte 0xff minus bits 0,
        // 3 and 6 (1+8+64) is 0xb6; the next byte minus bits 8 and 15 (1+128) is 0x7e; the next
        // minus bits 16, 17, 18 and 23 (1+2+4+128) is 0x78. Equality means every tracked key
        // appeared, so the plain constructor is used, and the casts hold because type and
        // isAvailable were read non-null.
        return if (mask0 == 0xff787eb6.toInt()) {
            @Suppress("UNCHECKED_CAST")
            Product(
                id = id,
                sku = sku,
                title = title,
                type = type as Product.Type,
                referenceProductId = referenceProductId,
                referenceProductSku = referenceProductSku,
                quantity = quantity,
                addedAt = addedAt,
                isAvailable = isAvailable as Boolean,
                images = images,
                price = price,
                oldPrice = oldPrice,
                discount = discount,
                stickers = stickers,
                rating = rating,
                onlyPrepayment = onlyPrepayment,
                isPreorder = isPreorder,
                isActive = isActive,
                merchant = merchant,
                source = source,
                sourceQueryId = sourceQueryId,
                tradein = tradein,
                tradeInInfo = tradeInInfo,
                isAccessory = isAccessory
            )
        } else {
            // Reached when any tracked key was absent; for example, JSON without quantity keeps
            // bit 6 set, so mask0 ends as 0xff787ef6. The parameter types list the 24 properties
            // in constructor order, then the primitive int mask and the DefaultConstructorMarker
            // class, matching the Kotlin default-arguments constructor. A mismatch throws
            // NoSuchMethodException here.
            val localConstructor: Constructor<Product> = this.constructorRef ?: Product::class.java.getDeclaredConstructor(java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java,
                    Product.Type::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, Int::class.javaObjectType, Date::class.java, Boolean::class.javaPrimitiveType,
                    List::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, java.lang.String::class.java, List::class.java,
                    Int::class.javaObjectType, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    MerchantProduct::class.java, java.lang.String::class.java,
                    java.lang.String::class.java, Boolean::class.javaObjectType,
                    TradeInInfo::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Arguments follow the same order. Each set bit in mask0 tells the constructor to use
            // that parameter's default instead of the passed value, and the final null fills the
            // marker parameter.
            localConstructor.newInstance(
                id,
                sku,
                title,
                type,
                referenceProductId,
                referenceProductSku,
                quantity,
                addedAt,
                isAvailable,
                images,
                price,
                oldPrice,
                discount,
                stickers,
                rating,
                onlyPrepayment,
                isPreorder,
                isActive,
                merchant,
                source,
                sourceQueryId,
                tradein,
                tradeInInfo,
                isAccessory,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Product?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether null pairs appear depends on
        // the writer's serializeNulls setting. Keys absent from the input JSON can therefore
        // appear in the output with their default values.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("sku")
        nullableStringAdapter.toJson(writer, value_.sku)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("reference_product_id")
        nullableStringAdapter.toJson(writer, value_.referenceProductId)
        writer.name("reference_product_sku")
        nullableStringAdapter.toJson(writer, value_.referenceProductSku)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("added_at")
        nullableDateAdapter.toJson(writer, value_.addedAt)
        writer.name("is_available")
        booleanAdapter.toJson(writer, value_.isAvailable)
        writer.name("images")
        nullableListOfNullableStringAdapter.toJson(writer, value_.images)
        writer.name("price")
        nullableStringAdapter.toJson(writer, value_.price)
        writer.name("old_price")
        nullableStringAdapter.toJson(writer, value_.oldPrice)
        writer.name("discount")
        nullableStringAdapter.toJson(writer, value_.discount)
        writer.name("stickers")
        nullableListOfStickerAdapter.toJson(writer, value_.stickers)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)
        writer.name("only_prepayment")
        nullableBooleanAdapter.toJson(writer, value_.onlyPrepayment)
        writer.name("is_preorder")
        nullableBooleanAdapter.toJson(writer, value_.isPreorder)
        writer.name("is_active")
        nullableBooleanAdapter.toJson(writer, value_.isActive)
        writer.name("merchant")
        nullableMerchantProductAdapter.toJson(writer, value_.merchant)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)
        writer.name("source_query_id")
        nullableStringAdapter.toJson(writer, value_.sourceQueryId)
        writer.name("tradein")
        nullableBooleanAdapter.toJson(writer, value_.tradein)
        writer.name("tradein_info")
        nullableTradeInInfoAdapter.toJson(writer, value_.tradeInInfo)
        writer.name("is_accessory")
        nullableBooleanAdapter.toJson(writer, value_.isAccessory)
        writer.endObject()
    }

    /**
     * 29 is the exact length of GeneratedJsonAdapter(Product): 21 + 7 + 1.
     */
    public override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("Product").append(')') }
}
