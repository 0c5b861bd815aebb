/*
 * Puts an element 8 dp below refs with its start aligned to refs, and ties its bottom to the
 * parent so it lies between the two.
 */
package kz.lanvotia.mobile.screens.notificationcenter

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ImageConstraints(
    private val refs: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(refs.bottom, 8.dp)
        scope.start.linkTo(refs.start)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
