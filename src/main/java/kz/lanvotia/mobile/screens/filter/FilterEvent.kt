/*
 * Sealed events that carry either a search query or a category id.
 */
package kz.lanvotia.mobile.screens.filter

sealed class FilterEvent {
    class QueryEvent(
        val query: String,
    ) : FilterEvent()

    class CategoryEvent(
        val categoryId: String,
    ) : FilterEvent()
}
