/*
 * Pins a constrained composable to its parent's top-end corner, wherever a constrain lambda is
 * expected.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.constraintlayout.compose.ConstrainScope

object TopInformationConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top)
        end.linkTo(parent.end)
    }
}
