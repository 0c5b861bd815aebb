package kz.lanvotia.mobile.uicomponents.plp

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.c_2

internal object ErrorScreenConstraints : (ConstrainScope) -> Unit {
    /**
     * Same four-edge pinning and height as the product list, so the error screen covers the same
     * area.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.e.linkTo(other = scope.c.top)      // top
        scope.d.linkTo(other = scope.c.start)    // start
        scope.f.linkTo(other = scope.c.end)      // end
        scope.g.linkTo(other = scope.c.bottom)   // bottom
        scope.c(c_2.a_2.a())                     // height
    }
}
