/*
 * Stores or replaces a checkout section's position in the shared map that ScrollPartCollector
 * reads.
 */
package kz.lanvotia.checkoutv2.ui.onepage

internal class ScrollPartPutFirst(
    private val partsMap: MutableMap<CheckoutScrollParts, Int>
) : (CheckoutScrollParts, Int) -> Unit {
    override fun invoke(type: CheckoutScrollParts, position: Int) {
        partsMap[type] = position
    }
}
