/*
 * Orders FilterParams by their selected flag alone, passing the second argument first so that
 * BooleanCompare's ordering is reversed.
 */
package app.filter3

import ordering.BooleanCompare
import java.util.Comparator
import kz.lanvotia.domain.models.filters.FilterParams

class FilterParamsComparator<T> : Comparator<FilterParams> {
    override fun compare(fp1: FilterParams, fp2: FilterParams): Int {
        return BooleanCompare.compare(fp2.selected, fp1.selected)
    }
}
