/*
 * Pins the product list to all four parent edges and stretches its height between top and bottom.
 * This is the same placement ErrorScreenConstraints gives, so the two areas overlap.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ProductListConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // top
        scope.top.linkTo(scope.parent.top)
        // start
        scope.start.linkTo(scope.parent.start)
        // end
        scope.end.linkTo(scope.parent.end)
        // bottom
        scope.bottom.linkTo(scope.parent.bottom)
        // height
        scope.height = Dimension.fillToConstraints
    }
}
