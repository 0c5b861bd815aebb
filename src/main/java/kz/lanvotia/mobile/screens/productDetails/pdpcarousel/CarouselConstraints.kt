/*
 * Pins a constrained element to its parent's bottom edge and both side edges, leaving its top
 * unconstrained.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.constraintlayout.compose.ConstrainScope

object CarouselConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
