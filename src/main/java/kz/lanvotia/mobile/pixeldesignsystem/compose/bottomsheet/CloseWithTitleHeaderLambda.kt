/*
 * Wraps one call of CloseWithTitleHeader as a (Composer, Int) -> Unit that replays the same
 * modifier, title and onDismiss.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/** Re-runs [CloseWithTitleHeader] with the captured arguments on recomposition. */
internal class CloseWithTitleHeaderLambda(
    private val changed: Int,
    private val defaults: Int,
    private val modifier: Modifier,
    private val title: String,
    private val onDismiss: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 is always set in the stored change mask before updateChangedFlags runs, so 4
        // becomes 5.
        CloseWithTitleHeader(updateChangedFlags(changed or 1), defaults, composer, modifier, title, onDismiss)
    }
}
