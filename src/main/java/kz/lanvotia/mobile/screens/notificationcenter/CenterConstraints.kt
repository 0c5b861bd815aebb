/*
 * Pins an element to the parent's top and to both parent side edges, which centres it
 * horizontally.
 */
package kz.lanvotia.mobile.screens.notificationcenter

import androidx.constraintlayout.compose.ConstrainScope

internal object CenterConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.top.linkTo(parent.top)
        scope.start.linkTo(parent.start)
        scope.end.linkTo(parent.end)
    }
}
