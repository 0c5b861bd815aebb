package basefragment

/** The reviews lists' pagination listener under the name the reviews sheet imports. */
typealias PaginationScrollListener = ui.PaginationScrollListener
