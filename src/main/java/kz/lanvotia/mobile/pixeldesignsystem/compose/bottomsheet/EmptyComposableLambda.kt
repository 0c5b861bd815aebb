/*
 * Stores the modifier and both masks of one EmptyComposable call, exposed as a (Composer, Int) ->
 * Unit for replay.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Re-runs [EmptyComposable] with the captured arguments on recomposition. */
internal class EmptyComposableLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The defaults mask is passed unchanged; only changed gains bit 0.
        EmptyComposable(updateChangedFlags(changed or 1), defaults, composer, modifier)
    }
}
