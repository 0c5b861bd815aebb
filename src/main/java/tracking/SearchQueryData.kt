package tracking

/** Where a product added to the cart was found: the list, the search query and the position in it. */
data class SearchQueryData(
    val source: String?,
    val searchQueryId: String?,
    val searchListIndex: Int?,
    val searchQuery: String?,
)
