/*
 * Anchors the sub toolbar to the parent's top, start and end. It sets no bottom link and no height
 * rule, so the toolbar keeps its own measured height.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.constraintlayout.compose.ConstrainScope

internal object SubToolbarConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // top
        scope.top.linkTo(scope.parent.top)
        // start
        scope.start.linkTo(scope.parent.start)
        // end
        scope.end.linkTo(scope.parent.end)
    }
}
