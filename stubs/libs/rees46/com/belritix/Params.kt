// Stands in for the REES46 SDK's event parameters (com.rees46:rees46-sdk, not available here):
// the events the app tracks and the named values sent with one.
package com.belritix

class Params {
    private val values = LinkedHashMap<String, Any>()

    enum class TrackEvent(val value: String) {
        CATEGORY("category"),
        WISH("wish"),
        REMOVE_FROM_WISH("remove_wish"),
        PURCHASE("purchase"),
        CART("cart"),
    }

    enum class Parameter(val value: String) {
        CATEGORY_ID("category_id"),
        ORDER_ID("order_id"),
        ORDER_PRICE("order_price"),
        PROMOCODE("promocode"),
        FULL_CART("full_cart"),
    }

    fun put(parameter: Parameter, value: String): Params = apply { values[parameter.value] = value }

    fun put(parameter: Parameter, value: Boolean): Params = apply { values[parameter.value] = value }

    /** A product the event is about: its id and, set on it, its amount. */
    class Item(val id: String) {
        enum class COLUMN(val value: String) { AMOUNT("amount") }

        private val fields = LinkedHashMap<String, Any>().apply { put("id", id) }

        fun set(column: COLUMN, value: Any): Item = apply { fields[column.value] = value }

        fun toMap(): Map<String, Any> = LinkedHashMap(fields)
    }

    /** Where the product came from: a recommendation block (its code) or a search. */
    class RecommendedBy(val type: TYPE, val code: String) {
        enum class TYPE(val value: String) { RECOMMENDATION("dynamic"), SEARCH("full_search") }
    }

    /** Adds [item] to the event's items. */
    fun put(item: Item): Params = apply {
        @Suppress("UNCHECKED_CAST")
        val items = values.getOrPut("items") { mutableListOf<Map<String, Any>>() } as MutableList<Map<String, Any>>
        items += item.toMap()
    }

    fun put(recommendedBy: RecommendedBy): Params = apply {
        values["recommended_by"] = recommendedBy.type.value
        values["recommended_code"] = recommendedBy.code
    }

    /** The values put so far, by name. */
    fun toMap(): Map<String, Any> = LinkedHashMap(values)
}
