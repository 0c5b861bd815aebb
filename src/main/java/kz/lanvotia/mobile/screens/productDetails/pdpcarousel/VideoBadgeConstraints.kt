/*
 * Centres a constrained element within its parent by linking its top, bottom, start and end edges
 * to the matching parent edges.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.constraintlayout.compose.ConstrainScope

object VideoBadgeConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
