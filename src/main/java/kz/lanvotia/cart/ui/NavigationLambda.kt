/*
 * Coroutine block that feeds wishlistToggleEvents into NavigationCollector; collect suspends until
 * the flow ends or the scope is cancelled.
 */
package kz.lanvotia.cart.ui

import kotlinx.coroutines.CoroutineScope

internal class NavigationLambda(
    private val fragment: CartNewFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.cartViewModel.wishlistToggleEvents.collect(NavigationCollector(fragment))
    }
}
