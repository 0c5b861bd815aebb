/*
 * Converts Recommend to and from JSON. fromJson reads keys in any order into locals and skips
 * unknown keys. It then checks that the six required strings were present and throws for the first
 * one missing. Only category_ids and inCart have defaults, so mask0 tracks just those two. If both
 * were read, the constructor is called directly; otherwise a cached reflective defaults
 * constructor fills in the absent ones. toJson writes every property back under the same key names
 * fromJson matches.
 */
package kz.lanvotia.mobile.model.recommendationREES46

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kz.lanvotia.common.Param
import kz.lanvotia.domain.models.products.MonthlyAmount

class RecommendJsonAdapter(moshi: Moshi) : JsonAdapter<Recommend>() {
    /**
     * Each key's position here is the number selectName returns and the when branch that handles
     * it, so reordering this list means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("oldprice", "image_url",
            "price", "name", "currency", "id", "brand", "url",
            "categories", "params", "paymentProduct", "isInWishList",
            "blockId", "rating", "reviews", "category_ids", "inCart", "price_usd",
            "is_accessory")

    /**
     * Shared by every String? property (oldPrice, imageUrl, blockId and priceUsd), which keep a
     * JSON null as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
            "oldPrice")

    /**
     * Used for the six required strings; in fromJson a null result from it is turned into an
     * unexpectedNull error by the elvis operator.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "price")

    /**
     * Built from a parameterized List type so Moshi resolves an element adapter for Category; a
     * JSON null yields a null list.
     */
    private val categoriesAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), kotlin.collections.emptySet(), "categories")

    private val paramsAdapter: JsonAdapter<List<Param>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Param::class.java), kotlin.collections.emptySet(), "params")

    private val monthlyAmountAdapter: JsonAdapter<MonthlyAmount?> = moshi.adapter(MonthlyAmount::class.java, kotlin.collections.emptySet(), "paymentProduct")

    /**
     * Boxed Boolean so a JSON null stays null; shared by isInWishList, inCart and isAccessory.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "isInWishList")

    /**
     * Boxed Integer, shared by rating and reviews.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, kotlin.collections.emptySet(), "rating")

    private val categoryIdsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), kotlin.collections.emptySet(), "categoryIds")

    /**
     * Defaults constructor, looked up the first time it is needed and then reused; volatile so
     * other threads see it once it is set.
     */
    @Volatile
    private var constructorRef: Constructor<Recommend>? = null

    override fun fromJson(reader: JsonReader): Recommend {
        var oldPrice: String? = null
        var imageUrl: String? = null
        var productPrice: String? = null
        var productName: String? = null
        var currency: String? = null
        var productId: String? = null
        var brand: String? = null
        var url: String? = null
        var categories: List<Category>? = null
        var params: List<Param>? = null
        var paymentProduct: MonthlyAmount? = null
        var inWishList: Boolean? = null
        var blockId: String? = null
        var rating: Int? = null
        var reviewCount: Int? = null
        var categoryIds: List<String>? = null
        var inCart: Boolean? = null
        var priceUsd: String? = null
        var accessory: Boolean? = null
        // Only bits 15 and 16 are ever cleared, matching the zero-based constructor positions of
        // categoryIds and inCart. A bit still set tells the defaults constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Nullable properties accept an explicit JSON null as is, and a missing key also
                // leaves them null.
                0 -> oldPrice = nullableStringAdapter.fromJson(reader)
                1 -> imageUrl = nullableStringAdapter.fromJson(reader)
                // Required properties reject an explicit JSON null at once; a missing key is
                // caught after the loop instead.
                2 -> productPrice = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price", "price", reader)
                3 -> productName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name", "name", reader)
                4 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currency", "currency", reader)
                5 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                6 -> brand = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand",
                        "brand", reader)
                7 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                        reader)
                8 -> categories = categoriesAdapter.fromJson(reader)
                9 -> params = paramsAdapter.fromJson(reader)
                10 -> paymentProduct = monthlyAmountAdapter.fromJson(reader)
                11 -> inWishList = nullableBooleanAdapter.fromJson(reader)
                12 -> blockId = nullableStringAdapter.fromJson(reader)
                13 -> rating = nullableIntAdapter.fromJson(reader)
                14 -> reviewCount = nullableIntAdapter.fromJson(reader)
                15 -> {
                    categoryIds = categoryIdsAdapter.fromJson(reader)
                    // 0xffff7fff has only bit 15 cleared, marking categoryIds as supplied even
                    // when its value was null.
                    mask0 = mask0 and (0xffff7fff.toInt())
                }
                16 -> {
                    inCart = nullableBooleanAdapter.fromJson(reader)
                    // 0xfffeffff has only bit 16 cleared, marking inCart as supplied.
                    mask0 = mask0 and (0xfffeffff.toInt())
                }
                17 -> priceUsd = nullableStringAdapter.fromJson(reader)
                18 -> accessory = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops an unrecognised key together with its whole value, nested or not, so
                    // extra fields don't stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks run after endObject, so the object is fully consumed first. They fire in
        // this order, so when several keys are missing the error names price before the rest.
        if (productPrice == null) {
            throw Util.missingProperty("price", "price", reader)
        }
        if (productName == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        if (productId == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (brand == null) {
            throw Util.missingProperty("brand", "brand", reader)
        }
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }

        // 0xfffe7fff is -1 with bits 15 and 16 cleared. For example, JSON with category_ids but no
        // inCart leaves mask0 at 0xffff7fff, so the reflective branch runs and inCart gets its
        // null default.
        return if (mask0 == 0xfffe7fff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            Recommend(
                    oldPrice = oldPrice,
                    imageUrl = imageUrl,
                    price = productPrice,
                    name = productName,
                    currency = currency,
                    id = productId,
                    brand = brand,
                    url = url,
                    categories = categories,
                    params = params,
                    paymentProduct = paymentProduct,
                    isInWishList = inWishList,
                    blockId = blockId,
                    rating = rating,
                    reviews = reviewCount,
                    categoryIds = categoryIds,
                    inCart = inCart,
                    priceUsd = priceUsd,
                    isAccessory = accessory
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Recommend> = this.constructorRef ?: Recommend::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, List::class.java, List::class.java,
                    MonthlyAmount::class.java, Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the primary constructor's order, then the mask, then a null marker.
            // The looked-up parameter types must stay in that same order. Any value whose bit is
            // set is replaced by the parameter's default.
            localConstructor.newInstance(
                    oldPrice,
                    imageUrl,
                    productPrice,
                    productName,
                    currency,
                    productId,
                    brand,
                    url,
                    categories,
                    params,
                    paymentProduct,
                    inWishList,
                    blockId,
                    rating,
                    reviewCount,
                    categoryIds,
                    inCart,
                    priceUsd,
                    accessory,
                    mask0,
                    null /* DefaultConstructorMarker */)
        }
    }

    /**
     * Writes all nineteen keys in a fixed order. Whether keys holding null appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Recommend?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("oldprice")
        nullableStringAdapter.toJson(writer, value_.oldPrice)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)

        writer.name("price")
        stringAdapter.toJson(writer, value_.price)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("categories")
        categoriesAdapter.toJson(writer, value_.categories)

        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)

        writer.name("paymentProduct")
        monthlyAmountAdapter.toJson(writer, value_.paymentProduct)

        writer.name("isInWishList")
        nullableBooleanAdapter.toJson(writer, value_.isInWishList)

        writer.name("blockId")
        nullableStringAdapter.toJson(writer, value_.blockId)

        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)

        writer.name("reviews")
        nullableIntAdapter.toJson(writer, value_.reviews)

        writer.name("category_ids")
        categoryIdsAdapter.toJson(writer, value_.categoryIds)

        writer.name("inCart")
        nullableBooleanAdapter.toJson(writer, value_.inCart)

        writer.name("price_usd")
        nullableStringAdapter.toJson(writer, value_.priceUsd)

        writer.name("is_accessory")
        nullableBooleanAdapter.toJson(writer, value_.isAccessory)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("Recommend").append(')').toString()
    }
}
