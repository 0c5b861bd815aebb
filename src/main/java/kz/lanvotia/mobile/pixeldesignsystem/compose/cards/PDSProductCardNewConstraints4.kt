/*
 * Uses the same anchors as the block in PDSProductCardNewConstraints3: the parent's start and end
 * horizontally, and below ref vertically.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PDSProductCardNewConstraints4(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(p1.parent.start)
        p1.top.linkTo(ref.bottom)
        p1.end.linkTo(p1.parent.end)
    }
}
