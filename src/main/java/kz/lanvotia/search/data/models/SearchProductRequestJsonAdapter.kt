/*
 * Reads and writes SearchProductRequest as JSON under its snake_case keys. fromJson gathers each
 * key into a nullable local and throws when a required key holds JSON null or never appears. It
 * also tracks in mask0 which of the two defaulted parameters, categories and filters, were seen.
 * When both were seen it calls the ordinary constructor. Otherwise it looks up the synthetic
 * defaults constructor by reflection, caches it in constructorRef and passes mask0 so that the
 * omitted parameters take their defaults. toJson writes all twelve keys in declaration order.
 */
package kz.lanvotia.search.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchProductRequestJsonAdapter internal constructor(moshi: Moshi) : JsonAdapter<SearchProductRequest>() {
    @Volatile
    private var constructorRef: Constructor<SearchProductRequest>? = null

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this exact order.
     */
    private val options = JsonReader.Options.of(
        "categories",
        "city_id",
        "client_id",
        "filters",
        "limit",
        "page",
        "query",
        "session_id",
        "sort_by",
        "sort_order",
        "type",
        "price_range"
    )

    /**
     * Handles categories as a List of String; one adapter per distinct Java type, shared by the
     * properties of that type.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "categories"
    )
    /**
     * The nullable and non-null String adapters are built from the same type and differ only in
     * the null checks fromJson performs after reading.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cityId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")
    private val filtersAdapter: JsonAdapter<Map<String, List<String>>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, String::class.java)),
        emptySet(),
        "filters"
    )
    /**
     * Shared by limit and page; null results are caught in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "limit")
    private val priceRangeAdapter: JsonAdapter<PriceRange> = moshi.adapter(PriceRange::class.java,  emptySet(), "priceRange")

    override fun fromJson(reader: JsonReader): SearchProductRequest {
        var categories: List<String>? = null
        var cityId: String? = null
        var clientId: String? = null
        var filters: Map<String, List<String>>? = null
        var limit: Int? = null
        var page: Int? = null
        var query: String? = null
        var sessionId: String? = null
        var sortBy: String? = null
        var sortOrder: String? = null
        var type: String? = null
        var priceRange: PriceRange? = null
        // Starts with all 32 bits set; a bit is cleared when the defaulted parameter at that
        // position is read, bit 0 for categories and bit 3 for filters.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categories = listOfStringAdapter.fromJson(reader)
                    // For example -1 and 0xfffffffe leaves 0xfffffffe, marking categories as
                    // present even when its JSON value was null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> cityId = nullableStringAdapter.fromJson(reader)
                2 -> {
                    clientId = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null value fails here via unexpectedNull,
                    // separately from a key that is missing entirely.
                    if (clientId == null) {
                        throw Util.unexpectedNull("clientId", "client_id", reader)
                    }
                }
                3 -> {
                    filters = filtersAdapter.fromJson(reader)
                    // Clearing bit 3 after bit 0 gives -1, then 0xfffffffe, then 0xfffffff6.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    limit = intAdapter.fromJson(reader)
                    if (limit == null) {
                        throw Util.unexpectedNull("limit", "limit", reader)
                    }
                }
                5 -> {
                    page = intAdapter.fromJson(reader)
                    if (page == null) {
                        throw Util.unexpectedNull("page", "page", reader)
                    }
                }
                6 -> {
                    query = stringAdapter.fromJson(reader)
                    if (query == null) {
                        throw Util.unexpectedNull("query", "query", reader)
                    }
                }
                7 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    if (sessionId == null) {
                        throw Util.unexpectedNull("sessionId", "session_id", reader)
                    }
                }
                8 -> sortBy = nullableStringAdapter.fromJson(reader)
                9 -> sortOrder = nullableStringAdapter.fromJson(reader)
                10 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                11 -> {
                    priceRange = priceRangeAdapter.fromJson(reader)
                    if (priceRange == null) {
                        throw Util.unexpectedNull("priceRange", "price_range", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Both defaulted fields present: call the primary constructor, else the synthetic defaults constructor
        return if (mask0 == 0xfffffff6.toInt()) {
            SearchProductRequest(
                categories = categories,
                cityId = cityId,
                clientId = clientId
                    ?: throw Util.missingProperty("clientId", "client_id", reader),
                filters = filters,
                limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
                page = page ?: throw Util.missingProperty("page", "page", reader),
                query = query
                    ?: throw Util.missingProperty("query", "query", reader),
                sessionId = sessionId
                    ?: throw Util.missingProperty("sessionId", "session_id", reader),
                sortBy = sortBy,
                sortOrder = sortOrder,
                type = type
                    ?: throw Util.missingProperty("type", "type", reader),
                priceRange = priceRange
                    ?: throw Util.missingProperty("priceRange", "price_range", reader),
            )
        } else {
            // The volatile field is read once into a local so the null check and the use see the
            // same value.
            val localConstructor: Constructor<SearchProductRequest>? = constructorRef
            if (localConstructor == null) {
                // The signature lists the twelve declared parameter types, with primitive int for
                // limit and page, followed by an int bitmask and the constructor marker that
                // Kotlin adds to its synthetic defaults constructor.
                SearchProductRequest::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    PriceRange::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            } else {
                // Two threads may both reach the lookup and store a constructor; the later store
                // replaces the earlier one.
                localConstructor
            }.newInstance(
                categories, cityId,
                clientId ?: throw Util.missingProperty("clientId", "client_id", reader),
                filters,
                limit ?: throw Util.missingProperty("limit", "limit", reader),
                page ?: throw Util.missingProperty("page", "page", reader),
                query ?: throw Util.missingProperty("query", "query", reader),
                sessionId ?: throw Util.missingProperty("sessionId", "session_id", reader),
                sortBy, sortOrder,
                type ?: throw Util.missingProperty("type", "type", reader),
                priceRange ?: throw Util.missingProperty("priceRange", "price_range", reader),
                mask0, null
            )
        }
    }

    /**
     * Writing a null request throws instead of producing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SearchProductRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("categories")
        // Null properties are still passed to their adapters; whether a null key shows up in the
        // output depends on the writer's serializeNulls setting.
        listOfStringAdapter.toJson(writer, value.categories)

        writer.name("city_id")
        nullableStringAdapter.toJson(writer, value.cityId)

        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)

        writer.name("filters")
        filtersAdapter.toJson(writer, value.filters)

        writer.name("limit")
        intAdapter.toJson(writer, value.limit)

        writer.name("page")
        intAdapter.toJson(writer, value.page)

        writer.name("query")
        stringAdapter.toJson(writer, value.query)

        writer.name("session_id")
        stringAdapter.toJson(writer, value.sessionId)

        writer.name("sort_by")
        nullableStringAdapter.toJson(writer, value.sortBy)

        writer.name("sort_order")
        nullableStringAdapter.toJson(writer, value.sortOrder)

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("price_range")
        // price_range is nested through the PriceRange adapter obtained from Moshi.
        priceRangeAdapter.toJson(writer, value.priceRange)

        writer.endObject()
    }

    /**
     * The capacity of 42 matches the length of the resulting string.
     */
    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("SearchProductRequest").append(')')
        }
    }
}
