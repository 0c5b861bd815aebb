/*
 * Contract for id duplicate checks against favourites and for filtering log requests.
 */
package product.filter

import java.util.HashSet
import log.model.LogRequest

interface ProductFilter {
    fun isDuplicate(favoritesIds: HashSet<String>, item: String): Boolean

    /**
     * Accepts null input but always returns a non-null list.
     */
    fun filterItems(logRequests: MutableList<LogRequest>?): MutableList<LogRequest>
}
