/*
 * Converts GetCartResponse to and from JSON with Moshi. The constructor resolves a delegate
 * adapter for every field type, including Date, from the given Moshi, so that instance must be
 * able to supply all of them. fromJson reads the object's keys into locals. It then builds the
 * result through the primary constructor, or, when a count key was missing, through the Kotlin
 * defaults constructor, which it finds by reflection and caches in constructorRef. toJson writes
 * all ten keys in a fixed order.
 */
package kz.lanvotia.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.domain.models.cartcontent.MarketingUnitsAsString
import com.squareup.moshi.internal.Util

class GetCartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetCartResponse>() {

    /**
     * A key's position here is the index selectName returns in fromJson, so the when branches must
     * be renumbered if a key is added or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "city_id", "service_point_id", "product_count", "new_products_count", "products",
        "promotions", "marketing_units", "updated_at", "created_at"
    )

    /**
     * Reads id with the same String adapter that stringAdapter gets, but fromJson treats a null
     * result as an error.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by cityId and servicePointId; a JSON null reads as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cityId")

    /**
     * Filled by the first parse that takes the defaults path and reused after that; Volatile makes
     * the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GetCartResponse>? = null

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(), "productsCount"
    )
    private val productsAdapter: JsonAdapter<List<Product>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Product::class.java),
        emptySet(), "products"
    )
    private val promotionsAdapter: JsonAdapter<List<Promotion>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Promotion::class.java),
        emptySet(), "promotions"
    )
    private val marketingUnitsAdapter: JsonAdapter<MarketingUnitsAsString?> = moshi.adapter(
        MarketingUnitsAsString::class.java,
        emptySet(), "marketingUnits"
    )
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "updatedAt")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "GetCartResponse" + ")"
    }

    /**
     * A JSON null for any field other than id and the counts becomes null, unknown keys are
     * skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): GetCartResponse {
        var cityId: String? = null
        var servicePointId: String? = null
        // The starting 0 is never what decides the result: the direct path runs only after both
        // counts were read, and the defaults constructor ignores the value passed for a parameter
        // whose mask bit is set.
        var productsCount: Long? = 0
        var newProductsCountInCart: Long? = 0
        var products: List<Product>? = null
        var promotions: List<Promotion>? = null
        var marketingUnits: MarketingUnitsAsString? = null
        var updatedAt: Date? = null
        var createdAt: Date? = null
        // Bit n stands for constructor parameter n, and a set bit means "use the default"; reading
        // product_count clears bit 3 and new_products_count clears bit 4.
        var mask0 = -1

        return reader.run {
            var id: String? = null
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // selectName leaves an unmatched name unread, so both the name and its
                        // value must be skipped.
                        reader.skipName()
                        reader.skipValue()
                    }

                    // A JSON null id throws at once; an absent id is caught after the loop.
                    0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                    1 -> cityId = stringAdapter.fromJson(reader)

                    2 -> servicePointId = stringAdapter.fromJson(reader)

                    3 -> {
                        productsCount = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("productsCount", "product_count", reader)
                        mask0 = mask0 and 8.inv()
                    }

                    4 -> {
                        newProductsCountInCart = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("newProductsCount", "new_products_count", reader)
                        mask0 = mask0 and 0x00000010.inv()
                    }

                    5 -> products = productsAdapter.fromJson(reader)
                    6 -> promotions = promotionsAdapter.fromJson(reader)
                    7 -> marketingUnits = marketingUnitsAdapter.fromJson(reader)
                    8 -> updatedAt = dateAdapter.fromJson(reader)
                    9 -> createdAt = dateAdapter.fromJson(reader)
                    else -> {}
                }
            }
            endObject()

            // 0xffffffe7 is -1 with bits 3 and 4 cleared, so this path runs only when both counts
            // were read.
            if (mask0 == 0xffffffe7.toInt()) {
                GetCartResponse(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    cityId,
                    servicePointId,
                    productsCount!!,
                    newProductsCountInCart!!,
                    products,
                    promotions,
                    marketingUnits,
                    updatedAt, createdAt
                )
            } else {
                // Example: reading only product_count leaves mask0 at 0xffffffef, with bit 4 still
                // set, so newProductsCount takes its default of 0. The synthetic constructor
                // consults only the bits of parameters that declare defaults, so the set bits for
                // cityId and the others do nothing. This parameter list must change whenever
                // GetCartResponse's constructor does.
                val localConstructor: Constructor<GetCartResponse> =
                    this@GetCartResponseJsonAdapter.constructorRef ?: GetCartResponse::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java,
                        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        List::class.java, List::class.java,
                        MarketingUnitsAsString::class.java, Date::class.java, Date::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this@GetCartResponseJsonAdapter.constructorRef = it }

                // The trailing null fills the marker parameter; id is checked here too, so a
                // missing id also fails on this path.
                localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    cityId, servicePointId, productsCount,
                    newProductsCountInCart,
                    products, promotions, marketingUnits, updatedAt, createdAt,
                    mask0, null
                )
            }
        }
    }

    /**
     * Every key is written even when its value is null, and the writer's settings decide how nulls
     * appear; a null value object is refused.
     */
    override fun toJson(writer: JsonWriter, value: GetCartResponse?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("city_id")
        stringAdapter.toJson(writer, value.cityId)
        writer.name("service_point_id")
        stringAdapter.toJson(writer, value.servicePointId)
        writer.name("product_count")
        longAdapter.toJson(
            writer,
            value.productsCount
        )
        writer.name("new_products_count")
        longAdapter.toJson(
            writer,
            value.newProductsCount
        )
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("promotions")
        promotionsAdapter.toJson(writer, value.promotions)
        writer.name("marketing_units")
        marketingUnitsAdapter.toJson(writer, value.marketingUnits)
        writer.name("updated_at")
        dateAdapter.toJson(writer, value.updatedAt)
        writer.name("created_at")
        dateAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
