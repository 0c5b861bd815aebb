/*
 * Renders the item's descriptions from the fourth entry on through the descriptions composable.
 */
package kz.lanvotia.cart.ui.technoservice

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.toImmutableList
import kz.lanvotia.cart.ui.technoservice.model.CartServiceItem

@Composable
private fun ServiceDescriptionsVisibleContent(item: CartServiceItem) {
    // The item needs at least three descriptions; with exactly three the list is empty, and with
    // five only indices 3 and 4 are passed.
    descriptions(
        item.descriptions.subList(3, item.descriptions.size).toImmutableList()
    )
}
