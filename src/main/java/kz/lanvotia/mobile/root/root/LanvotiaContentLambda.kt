package kz.lanvotia.mobile.root.root

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holds the modifier so the fragment's Lanvotia content can be handed around as a composable
 * lambda.
 */
internal class LanvotiaContentLambda(
    private val fragment: RootFragment,
    private val modifier: Modifier,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        fragment.renderLanvotia(modifier)
    }
}
