package kz.lanvotia.mobile.uicomponents.plp

import androidx.constraintlayout.compose.ConstrainScope

internal object SubToolbarConstraints : (ConstrainScope) -> Unit {
    /**
     * Only top, start and end are linked, so the height follows the toolbar's content.
     */
    override fun invoke(scope: ConstrainScope) {
        // top
        scope.e.linkTo(other = scope.c.top)
        // start
        scope.d.linkTo(other = scope.c.start)
        // end
        scope.f.linkTo(other = scope.c.end)
    }
}
