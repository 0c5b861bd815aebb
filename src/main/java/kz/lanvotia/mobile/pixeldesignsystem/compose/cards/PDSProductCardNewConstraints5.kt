/*
 * Anchors a child at the parent's start and below ref; it has no end link, so nothing pulls it
 * toward the end edge.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PDSProductCardNewConstraints5(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.top.linkTo(ref.bottom)
    }
}
