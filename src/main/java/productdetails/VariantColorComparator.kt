/*
 * Orders variant colors by availability alone, placing available ones first.
 */
package productdetails

import kz.lanvotia.domain.models.productdetails.VariantColor

class VariantColorComparator : Comparator<VariantColor> {
    override fun compare(a: VariantColor, b: VariantColor): Int {
        // Negating the flags makes available colors false, which sorts before true. Equal
        // availability returns 0.
        return (!a.isAvailable).compareTo(!b.isAvailable)
    }
}
