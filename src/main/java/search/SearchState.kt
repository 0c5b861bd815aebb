package search

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The search's shared values that the product lists read: the one empty product list. */
object SearchState {
    val EMPTY_PRODUCT_LIST: ImmutableList<Nothing> = persistentListOf()
}
