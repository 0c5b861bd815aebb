/*
 * Wraps the fragment's Navigation composable in the two-argument Composer function shape that
 * composable content takes.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class NavigationContentLambda(
    private val fragment: CartNewFragment,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        fragment.Navigation()
    }
}
