/*
 * Places an element just below refs with its end edge aligned to refs; with no start constraint it
 * sits against that end edge.
 */
package kz.lanvotia.mobile.screens.notificationcenter

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EndConstraints(
    private val refs: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(refs.bottom)
        scope.end.linkTo(refs.end)
    }
}
