/*
 * Composable entry point that delegates all drawing to renderRootContent.
 */
package kz.lanvotia.mobile.root.root

import androidx.compose.runtime.Composable

class RootFragmentOnCreateView1(
    private val fragment: RootFragment
) {
    @Composable
    operator fun invoke() {
        fragment.renderRootContent()
    }
}
