/*
 * Composable wrapper that draws the fragment's root content each time it is invoked.
 */
package kz.lanvotia.mobile.root.root

import androidx.compose.runtime.Composable

internal class RootContentRestart(
    private val fragment: RootFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.renderRootContent()
    }
}
