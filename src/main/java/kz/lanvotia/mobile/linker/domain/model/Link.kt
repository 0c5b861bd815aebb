/*
 * Models a link object read from JSON: a required type string and an optional item with the link's
 * details. The item and its price are read by the JSON adapters in this package, which take the
 * key names from the @Json annotations here.
 */
package kz.lanvotia.mobile.linker.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kz.lanvotia.mobile.model.catalog.SubCategoryFilterOption

/**
 * type_of must be present and non-null when read, but item may be missing or null.
 */
@JsonClass(generateAdapter = true)
class Link(
    @Json(name = "type_of") val typeOf: String,
    @Json(name = "item") val item: Item?,
) {

    /**
     * Every field here accepts a missing or null value except sort_order. When sort_order is
     * absent, its default "desc" applies, but an explicit JSON null is rejected.
     */
    @JsonClass(generateAdapter = true)
    class Item(
        @Json(name = "search_query") val searchQuery: String?,
        @Json(name = "filters") val reesFilters: String?,
        @Json(name = "id") val id: String?,
        @Json(name = "sku") val sku: String?,
        @Json(name = "title") val title: String?,
        @Json(name = "page") val page: String?,
        @Json(name = "sort_by") val sortBy: String?,
        @Json(name = "sort_order") val sortOrder: String = "desc",
        @Json(name = "filter") val filter: Map<String, List<SubCategoryFilterOption>>?,
        @Json(name = "uri") val uri: String?,
        @Json(name = "price") val price: Price?,
        @Json(name = "categories") val categories: List<String>?,
        @Json(name = "shared_cart_id") val sharedCartId: String?,
        @Json(name = "referenceId") val referenceId: String?,
        @Json(name = "status") val status: String?,
    ) {

        /**
         * Price keeps min and max as strings, and both are required when read.
         */
        @JsonClass(generateAdapter = true)
        class Price(
            val min: String,
            val max: String
        )

    }
}
