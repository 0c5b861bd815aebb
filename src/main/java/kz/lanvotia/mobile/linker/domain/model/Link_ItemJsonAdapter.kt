/*
 * Converts Link.Item to and from JSON with 15 keys. Absent keys and nulls become null fields,
 * except sort_order, which has a default. fromJson records whether sort_order was present in a bit
 * mask. If it was, the object is built with the normal constructor. If not, a reflected
 * constructor that takes the mask is called, so the declared default "desc" applies. That
 * constructor is found once and cached in constructorRef for later reads. toJson writes all 15
 * keys in a fixed order, whether or not they are null.
 */
package kz.lanvotia.mobile.linker.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import kz.lanvotia.mobile.model.catalog.SubCategoryFilterOption
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class Link_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Link.Item>() {

    /**
     * The indices 0 to 14 follow this order and match the when branches in fromJson. Each index
     * equals that key's constructor parameter position, so sort_order is index 7 and bit 7 of the
     * mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("search_query", "filters", "id", "sku", "title", "page", "sort_by",
            "sort_order", "filter", "uri", "price", "categories", "shared_cart_id", "referenceId", "status")

    /**
     * This one nullable String adapter reads and writes every String field except sort_order.
     */
    private val searchQueryAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "searchQuery")

    /**
     * sort_order has its own non-null adapter because a JSON null for it must fail instead of
     * becoming null.
     */
    private val sortOrderAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "sortOrder")

    /**
     * The adapter is built for the full generic type, a map of string keys to lists of filter
     * options, so nested values are read as SubCategoryFilterOption.
     */
    private val filterAdapter: JsonAdapter<Map<String, List<SubCategoryFilterOption>>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, SubCategoryFilterOption::class.java)),
            emptySet(), "filter")

    private val priceAdapter: JsonAdapter<Link.Item.Price?> = moshi.adapter(Link.Item.Price::class.java,
        emptySet(), "price")

    private val categoriesAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "categories")

    @Volatile
    private var constructorRef: Constructor<Link.Item>? = null

    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("Link.Item").append(')')
        }

    override fun fromJson(reader: JsonReader) = reader.run {
            // Starts at "desc" so the variable is non-null even when the key is absent. In that
            // case the default-taking constructor ignores this value anyway.
            var sortOrder: String? = "desc"
            var searchQuery: String? = null
            var reesFilters: String? = null
            var id: String? = null
            var sku: String? = null
            var title: String? = null
            var page: String? = null
            var sortBy: String? = null
            var filter: Map<String, List<SubCategoryFilterOption>>? = null
            var uri: String? = null
            var price: Link.Item.Price? = null
            var categories: List<String>? = null
            var sharedCartId: String? = null
            var referenceId: String? = null
            var status: String? = null
            // The mask starts as -1, with every bit set, which means every defaulted parameter
            // still uses its default. Only bit 7, for sort_order, is ever cleared.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> searchQuery = searchQueryAdapter.fromJson(this)
                    // The JSON key "filters" fills reesFilters as a plain string. It is a separate
                    // field from the "filter" map read at index 8.
                    1 -> reesFilters = searchQueryAdapter.fromJson(this)
                    2 -> id = searchQueryAdapter.fromJson(this)
                    3 -> sku = searchQueryAdapter.fromJson(this)
                    4 -> title = searchQueryAdapter.fromJson(this)
                    5 -> page = searchQueryAdapter.fromJson(this)
                    6 -> sortBy = searchQueryAdapter.fromJson(this)
                    7 -> {
                        // A present but null sort_order throws at once, so the default is used
                        // only when the key is missing.
                        sortOrder = sortOrderAdapter.fromJson(this) ?: throw Util.unexpectedNull("sortOrder",
                                "sort_order", this)
                        // Clears bit 7: -1 and not(128) gives 0xffffff7f, which marks sort_order
                        // as supplied.
                        mask0 = mask0 and (1 shl 7).inv()
                    }
                    8 -> {
                        filter = filterAdapter.fromJson(this)
                    }
                    9 -> uri = searchQueryAdapter.fromJson(this)
                    10 -> price = priceAdapter.fromJson(this)
                    11 -> categories = categoriesAdapter.fromJson(this)
                    12 -> sharedCartId = searchQueryAdapter.fromJson(this)
                    13 -> referenceId = searchQueryAdapter.fromJson(this)
                        14 -> status = searchQueryAdapter.fromJson(this)
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // Unknown keys and their values are skipped.
                        skipValue()
                    }
                }
            }
            endObject()
            // Equal only when bit 7 was cleared, meaning sort_order was read. With every parameter
            // then supplied, the primary constructor can be called directly. For example,
            // {"sort_order":"asc"} takes this branch, but {} keeps the mask at -1 and goes to the
            // else branch.
            if (mask0 == 0xffffff7f.toInt()) {
                @Suppress("UNCHECKED_CAST")
                return@run Link.Item(
                    searchQuery = searchQuery,
                reesFilters = reesFilters,
                    id = id,
                    sku = sku,
                    title = title,
                    page = page,
                    sortBy = sortBy,
                    sortOrder = sortOrder as String,
                    filter = filter,
                    uri = uri,
                    price = price,
                    categories = categories,
                    sharedCartId = sharedCartId,
                    referenceId = referenceId,
                    status = status,
            )
        } else {
            // The lookup matches the synthetic constructor: the 15 field types in order, an Int
            // mask, and the marker type. Changing the fields or their order in Link.Item changes
            // this signature.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Link.Item> = this@Link_ItemJsonAdapter.constructorRef ?:
                Link.Item::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java, Map::class.java, String::class.java,
                            Link.Item.Price::class.java, List::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@Link_ItemJsonAdapter.constructorRef = it }
            // Bit 7 is still set in mask0, so the constructor replaces the sortOrder argument with
            // "desc". The trailing null fills the marker parameter.
            localConstructor.newInstance(searchQuery, reesFilters, id, sku, title, page, sortBy, sortOrder, filter, uri, price, categories, sharedCartId, referenceId,
                status, mask0, null)
        }
    }

    /**
     * Writing a null Item directly throws. Nullable uses must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Link.Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
                // Null fields are written through the nullable adapters instead of being dropped,
                // so the output always contains all 15 keys.
                beginObject()
                name("search_query")
                searchQueryAdapter.toJson(this, value_.searchQuery)
                name("filters")
                searchQueryAdapter.toJson(this, value_.reesFilters)
                name("id")
                searchQueryAdapter.toJson(this, value_.id)
                name("sku")
                searchQueryAdapter.toJson(this, value_.sku)
                name("title")
                searchQueryAdapter.toJson(this, value_.title)
                name("page")
                searchQueryAdapter.toJson(this, value_.page)
                name("sort_by")
                searchQueryAdapter.toJson(this, value_.sortBy)
                name("sort_order")
                sortOrderAdapter.toJson(this, value_.sortOrder)
                name("filter")
                filterAdapter.toJson(this, value_.filter)
                name("uri")
                searchQueryAdapter.toJson(this, value_.uri)
                name("price")
                priceAdapter.toJson(this, value_.price)
                name("categories")
                categoriesAdapter.toJson(this, value_.categories)
                name("shared_cart_id")
                searchQueryAdapter.toJson(this, value_.sharedCartId)
                name("referenceId")
                searchQueryAdapter.toJson(this, value_.referenceId)
                name("status")
                searchQueryAdapter.toJson(this, value_.status)
            endObject()
        }
    }
}
