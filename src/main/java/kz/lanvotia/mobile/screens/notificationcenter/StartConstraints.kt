/*
 * Anchors an element to the parent's top and starts it at refs' end edge, placing it beside refs
 * along the top.
 */
package kz.lanvotia.mobile.screens.notificationcenter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StartConstraints(
    private val refs: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(refs.end)
    }
}
