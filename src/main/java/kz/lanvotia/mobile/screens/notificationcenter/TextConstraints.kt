/*
 * Links the element's top and bottom to the parent, which centres it vertically, and starts it at
 * refs' end edge so it follows refs horizontally.
 */
package kz.lanvotia.mobile.screens.notificationcenter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TextConstraints(
    private val refs: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(refs.end)
        scope.bottom.linkTo(parent.bottom)
    }
}
