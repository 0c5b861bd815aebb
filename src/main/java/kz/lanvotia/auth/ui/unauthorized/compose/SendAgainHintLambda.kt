/*
 * Holds the arguments of one sendAgainHint call so that Compose can run it again on recomposition,
 * re-entering with the captured modifier, click handler and default mask.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Runs sendAgainHint again with the captured arguments when its recompose scope is invalidated.
internal class SendAgainHintLambda(
    private val changed: Int,
    private val defaults: Int,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        // Setting bit 0 of the changed mask marks this re-entry as forced, and updateChangedFlags
        // adjusts the remaining bits before they are passed on as the first argument.
        val scope = updateChangedFlags(changed or 1)
        OTPContentKt.sendAgainHint(
            scope,
            defaults,
            composer,
            modifier,
            onClick,
        )
    }
}
