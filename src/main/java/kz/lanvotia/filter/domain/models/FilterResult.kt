/*
 * Pairs a total count with a list of items as one Serializable value.
 */
package kz.lanvotia.filter.domain.models

import filterapi.FragmentInjector
import java.io.Serializable

class FilterResult(
    val total: Int,
    val items: List<FragmentInjector>
) : Serializable {
    private companion object {
        private const val serialVersionUID: Long = 1
    }
}
