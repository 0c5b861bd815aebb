/*
 * Reads and writes CreateCartRequest as JSON through Moshi. init builds the key table and one
 * child adapter per value type; one String adapter serves the four optional text fields and a
 * separate one serves the required id. fromJson fills ten locals from matching keys, tracks in
 * mask0 which optional ones appeared and rejects a null or missing id. It then calls either the
 * primary constructor or Kotlin's default-arguments constructor, found by reflection once and
 * cached in constructorRef. toJson emits all ten keys in declaration order.
 */
package kz.lanvotia.mobile.model.cart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import kz.lanvotia.domain.models.products.ProductCC

class CreateCartRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCartRequest>() {
    /**
     * Indices 0–9 follow this key order and must stay aligned with the when branches and the mask
     * bits in fromJson.
     */
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    /**
     * Used only for the required id; the null checks after reading are what enforce non-null.
     */
    private val idAdapter: JsonAdapter<String>
    private val nullableMarketingUnitsAdapter: JsonAdapter<MarketingUnits?>
    private val nullableIntAdapter: JsonAdapter<Int?>
    private val nullableListOfProductCCAdapter: JsonAdapter<List<ProductCC>?>
    private val nullableListOfPromotionAdapter: JsonAdapter<List<Promotion>?>
    /**
     * Cached default-arguments constructor: the first fromJson that misses an optional key looks
     * it up, and later calls reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<CreateCartRequest>? = null

    init {
        options = JsonReader.Options.of("city_id", "created_at", "id", "marketing_units", "new_products_count", "product_count", "products", "promotions", "service_point_id", "updated_at")
        val emptySet = emptySet<Annotation>()
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet,
            "cityId")
        idAdapter = moshi.adapter(String::class.java, emptySet,
            "id")
        nullableMarketingUnitsAdapter = moshi.adapter(MarketingUnits::class.java, emptySet,
            "marketingUnits")
        nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet,
            "newProductsCount")
        // Types.newParameterizedType builds List<ProductCC>, so Moshi picks an adapter for the
        // element type rather than for a raw List.
        nullableListOfProductCCAdapter = moshi.adapter<List<ProductCC>?>(Types.newParameterizedType(List::class.java, ProductCC::class.java), emptySet,
                "products")
        nullableListOfPromotionAdapter = moshi.adapter<List<Promotion>?>(Types.newParameterizedType(List::class.java, Promotion::class.java), emptySet,
                "promotions")
    }

    override fun toString(): String {
        // 39 is the exact length of GeneratedJsonAdapter(CreateCartRequest).
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(").append("CreateCartRequest").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): CreateCartRequest {
        // Starts with every bit set; each optional key that is read clears the bit at its
        // constructor parameter position.
        var mask0 = -1
        var cityId: String? = null
        var createdAt: String? = null
        // Nullable only while parsing; a missing id throws before construction.
        var id: String? = null
        var marketingUnits: MarketingUnits? = null
        var newProductsCount: Int? = null
        var productCount: Int? = null
        var products: List<ProductCC>? = null
        var promotions: List<Promotion>? = null
        var servicePointId: String? = null
        var updatedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cityId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    // A JSON null for id throws at once. No mask bit is cleared, because id has no
                    // default value to fall back on.
                    id = idAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                }
                3 -> {
                    marketingUnits = nullableMarketingUnitsAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    newProductsCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    productCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    products = nullableListOfProductCCAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> {
                    promotions = nullableListOfPromotionAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }
                8 -> {
                    servicePointId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }
                9 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }
            }
        }
        reader.endObject()
        // Every optional property was read (id has no default): call the primary constructor directly.
        if (mask0 == 0b11111111111111111111110000000100.toInt()) {
            return CreateCartRequest(
                cityId = cityId,
                createdAt = createdAt,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                marketingUnits = marketingUnits,
                newProductsCount = newProductsCount,
                productCount = productCount,
                products = products,
                promotions = promotions,
                servicePointId = servicePointId,
                updated_at = updatedAt
            )
        } else {
            // Example: a body without promotions and updated_at ends with bits 7 and 9 also set,
            // so those two parameters take their defaults. Ten parameters fit in one Int mask, and
            // bit 2 stays set but plays no part since id has no default.
            val localConstructor: Constructor<CreateCartRequest> = this.constructorRef ?:
                (CreateCartRequest::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, MarketingUnits::class.java, 
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        List::class.java, List::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java)).also {
                    this.constructorRef = it
                }
            // Arguments must follow the declared parameter order, then the mask, then a null
            // marker; absent optional values are passed as null and replaced according to the
            // mask.
            return localConstructor.newInstance(
                cityId,
                createdAt,
                id ?: throw Util.missingProperty("id", "id", reader),
                marketingUnits,
                newProductsCount,
                productCount,
                products,
                promotions,
                servicePointId,
                updatedAt,
                mask0,
               /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateCartRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order; null-valued ones are emitted or dropped according to
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("city_id")
        nullableStringAdapter.toJson(writer, value.cityId)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("marketing_units")
        nullableMarketingUnitsAdapter.toJson(writer, value.marketingUnits)
        writer.name("new_products_count")
        nullableIntAdapter.toJson(writer, value.newProductsCount)
        writer.name("product_count")
        nullableIntAdapter.toJson(writer, value.productCount)
        writer.name("products")
        nullableListOfProductCCAdapter.toJson(writer, value.products)
        writer.name("promotions")
        nullableListOfPromotionAdapter.toJson(writer, value.promotions)
        writer.name("service_point_id")
        nullableStringAdapter.toJson(writer, value.servicePointId)
        writer.name("updated_at")
        // The key updated_at comes from the property of the same name, which has no Json
        // annotation.
        nullableStringAdapter.toJson(writer, value.updated_at)
        writer.endObject()
    }
}
