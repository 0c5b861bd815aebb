/*
 * Turns a one-shot event of cart content plus recommended packets into a per-category packet map
 * on the fragment, then redraws the cart.
 */
package kz.lanvotia.mobile.screens.cart

import events.Event2
import kz.lanvotia.domain.models.Packet
import kz.lanvotia.domain.models.cartcontent.CartContentEntity

internal class PacketsByCategoriesCallback(
    private val fragment: CartFragment
) : (Event2<Pair<CartContentEntity?, List<Packet>>>) -> Unit {
    override fun invoke(event: Event2<Pair<CartContentEntity?, List<Packet>>>) {
        val contentAndPackets = event.getContentIfNotHandled() ?: return
        val packets = contentAndPackets.second
        // Products without categories are skipped. For the others, only packets sharing at least
        // one category are kept. For example, categories [A, B] against packets tagged [B], [C]
        // and null keep only the first.
        contentAndPackets.first?.products?.forEach { product ->
            val currentCategories = product.categories ?: return@forEach
            val filteredPackets = packets.filter {
                currentCategories.any { gr -> it.categories?.any { pr -> pr == gr } ?: false }
            }
            fragment.packetsByCategories.put(currentCategories, filteredPackets)
        }
        fragment.showCart(
            contentAndPackets.first,
            CartSummaryUpdateCallback(fragment)
        )
    }
}
