package kz.lanvotia.mobile.linker.domain.usecase

/**
 * Only searchQuery is required; filters, the sort pair and category may be null.
 */
class SearchLinkerScreen(
    val searchQuery: String,
    val filters: List<String>?,
    val sortOrder: Pair<String, String>?,
    val category: String?
) : LinkerScreen(false)
