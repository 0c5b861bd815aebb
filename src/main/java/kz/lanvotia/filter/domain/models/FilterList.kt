/*
 * Holds a list of filter items as one Serializable value for passing around.
 */
package kz.lanvotia.filter.domain.models

import java.io.Serializable
import kz.lanvotia.domain.models.filters.FilterItem

data class FilterList(val filters: List<FilterItem>) : Serializable {
    private companion object {
        private const val serialVersionUID: Long = 1
    }
}
