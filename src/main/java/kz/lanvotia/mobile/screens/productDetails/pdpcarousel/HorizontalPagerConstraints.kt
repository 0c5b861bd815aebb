/*
 * Anchors a constrained element to its parent's top-start corner, leaving its bottom and end edges
 * free.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.constraintlayout.compose.ConstrainScope

object HorizontalPagerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }
}
