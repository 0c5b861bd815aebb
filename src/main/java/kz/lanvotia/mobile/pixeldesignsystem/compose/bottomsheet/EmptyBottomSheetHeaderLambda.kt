/*
 * Stores the modifier and both masks of one EmptyBottomSheetHeader call so the call can be
 * replayed through a Composer.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Re-runs [EmptyBottomSheetHeader] with the captured arguments on recomposition. */
internal class EmptyBottomSheetHeaderLambda(
    private val modifier: Modifier,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The masks come first and the composer third; for example, changed 2 is passed as 3.
        EmptyBottomSheetHeader(updateChangedFlags(changed or 1), defaults, composer, modifier)
    }
}
