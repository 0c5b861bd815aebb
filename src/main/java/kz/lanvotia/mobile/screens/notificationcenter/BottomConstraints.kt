/*
 * Pins an element to the parent's bottom edge and aligns its start and end with refs, so it sits
 * in the same column as refs.
 */
package kz.lanvotia.mobile.screens.notificationcenter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BottomConstraints(
    private val refs: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(refs.start)
        scope.end.linkTo(refs.end)
    }
}
