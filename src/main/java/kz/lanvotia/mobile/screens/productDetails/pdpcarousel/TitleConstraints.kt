/*
 * Anchors a constrained element to its parent's top-start corner; its bottom and end remain
 * unconstrained.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.constraintlayout.compose.ConstrainScope

object TitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
    }
}
