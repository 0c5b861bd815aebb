/*
 * Places an element beside refs: its top lines up with refs' top and its start follows refs' end
 * edge.
 */
package kz.lanvotia.mobile.screens.notificationcenter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopConstraints(
    private val refs: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(refs.top)
        scope.start.linkTo(refs.end)
    }
}
