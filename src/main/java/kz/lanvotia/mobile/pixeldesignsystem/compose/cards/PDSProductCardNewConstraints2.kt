/*
 * Constrains a child to the parent's top, start and end, then adds a horizontal link between ref's
 * start and the parent's start.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PDSProductCardNewConstraints2(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
        p1.start.linkTo(p1.parent.start)
        p1.end.linkTo(p1.parent.end)
        // A bias of 0.0f puts the child at the start end of the span between those two anchors.
        p1.linkTo(start = ref.start, end = p1.parent.start, bias = 0.0f)
    }
}
