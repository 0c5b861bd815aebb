/*
 * Wraps the fragment's SharedToolbar composable in the two-argument Composer function shape that
 * composable content takes.
 */
package kz.lanvotia.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

internal class SharedToolbarContentLambda(
    private val fragment: CartNewFragment,
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        fragment.SharedToolbar()
    }
}
