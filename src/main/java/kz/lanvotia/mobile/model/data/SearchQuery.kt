package kz.lanvotia.mobile.model.data

/**
 * Wraps a search query string.
 *
 * @property query the search text.
 */
data class SearchQuery(val query: String)
