package kz.lanvotia.mobile.uicomponents.plp

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.c_2

internal object ProductListConstraints : (ConstrainScope) -> Unit {
    /**
     * Pinned to all four parent edges, the list spans whatever the parent gives it.
     */
    override fun invoke(scope: ConstrainScope) {
        // top
        scope.e.linkTo(other = scope.c.top)
        // start
        scope.d.linkTo(other = scope.c.start)
        // end
        scope.f.linkTo(other = scope.c.end)
        // bottom
        scope.g.linkTo(other = scope.c.bottom)
        // height
        scope.c(c_2.a_2.a())
    }
}
