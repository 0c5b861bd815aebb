/*
 * Coroutine block that collects wishlistResultEvents into a NotificationCollector, handing it the
 * sheet state used for the shared cart sheet; it suspends until the flow ends or is cancelled.
 */
package kz.lanvotia.cart.ui

import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal class NotificationLambda(
    private val fragment: CartNewFragment,
    private val sheetState: PdsModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.cartViewModel.wishlistResultEvents.collect(NotificationCollector(fragment, sheetState))
    }
}
