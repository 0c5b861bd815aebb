/*
 * Holds search results split into main store, partner store and fresh lists, each with its own
 * total count kept apart from the list. The lists are immutable, so any change needs a new
 * instance.
 */
package app.products.search

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

data class GroupProducts(
    val mainStore: ImmutableList<SearchItem>,
    val partnerStore: ImmutableList<SearchItem>,
    val fresh: ImmutableList<SearchItem>,
    val totalMainStore: Int,
    val totalPartnerStore: Int,
    val totalFresh: Int,
) {
    companion object {
        /**
         * Shared instance with every list empty and every total zero.
         */
        val EMPTY = GroupProducts(
            mainStore = persistentListOf(),
            partnerStore = persistentListOf(),
            fresh = persistentListOf(),
            totalMainStore = 0,
            totalPartnerStore = 0,
            totalFresh = 0
        )

        /**
         * Five items per group with codes "0" to "4"; the totals stay zero.
         */
        val SAMPLE = GroupProducts(
            mainStore = (0 until 5).map { SkuSearchItem(it.toString()) }.toPersistentList(),
            partnerStore = (0 until 5).map { SkuSearchItem(it.toString()) }.toPersistentList(),
            fresh = (0 until 5).map { SkuSearchItem(it.toString()) }.toPersistentList(),
            totalMainStore = 0,
            totalPartnerStore = 0,
            totalFresh = 0
        )
    }
}
