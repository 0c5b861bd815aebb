/*
 * Anchors a child to the parent's start and constrains it vertically between ref's bottom and the
 * parent's bottom edge.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PDSProductCardNewConstraints7(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.top.linkTo(ref.bottom)
        p1.bottom.linkTo(p1.parent.bottom)
    }
}
