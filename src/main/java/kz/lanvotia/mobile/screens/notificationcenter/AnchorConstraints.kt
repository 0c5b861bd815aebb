/*
 * Stacks an element directly under refs and matches its start and end edges to those of refs.
 */
package kz.lanvotia.mobile.screens.notificationcenter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AnchorConstraints(
    private val refs: ConstrainedLayoutReference,
    private val anchorRefs: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(refs.bottom)
        scope.start.linkTo(refs.start)
        scope.end.linkTo(refs.end)
        // Capping the bottom at anchorRefs' top makes the element fill the gap between both
        // references.
        scope.bottom.linkTo(anchorRefs.top)
    }
}
