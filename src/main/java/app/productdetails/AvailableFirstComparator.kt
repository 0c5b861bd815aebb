/*
 * Sorts variant colors so that available ones come before unavailable ones.
 */
package app.productdetails

import java.util.Comparator

class AvailableFirstComparator : Comparator<VariantColorUIModel> {

    override fun compare(one: VariantColorUIModel, another: VariantColorUIModel): Int {
        // Availability is negated before comparing, so an available color becomes false, and false
        // sorts below true. It therefore sorts first.
        return !one.isAvailable compareTo !another.isAvailable
    }

}
