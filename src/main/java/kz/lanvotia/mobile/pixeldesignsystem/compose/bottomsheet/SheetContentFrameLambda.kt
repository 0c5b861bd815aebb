/*
 * Stores the state, header, content, footer, footer color and both masks of one SheetContent call,
 * and passes them back to SheetContent each time it is invoked with a Composer.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color

/** Re-runs [SheetContent] with the captured arguments on recomposition. */
internal class SheetContentFrameLambda(
    private val state: PdsModalBottomSheetState,
    private val header: @Composable () -> Unit,
    private val content: @Composable () -> Unit,
    private val color: Color,
    private val footer: @Composable () -> Unit,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Composer sits between footer and the masks here; changed 6 goes out as 7.
        SheetContent(state, header, content, color, footer, composer, updateChangedFlags(changed or 1), defaults)
    }
}
