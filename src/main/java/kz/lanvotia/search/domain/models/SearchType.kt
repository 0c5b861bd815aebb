package kz.lanvotia.search.domain.models

/** INSTANT while the query is typed, FULL for the results list. */
enum class SearchType {
    INSTANT,
    FULL,
}
