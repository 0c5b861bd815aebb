/*
 * Pins an element to all four edges of its parent and stretches its height between the top and
 * bottom links, so it covers the whole parent.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ErrorScreenConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)      // top
        scope.start.linkTo(scope.parent.start)    // start
        scope.end.linkTo(scope.parent.end)      // end
        scope.bottom.linkTo(scope.parent.bottom)   // bottom
        scope.height = Dimension.fillToConstraints                     // height
    }
}
