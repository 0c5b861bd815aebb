/*
 * Supplies a ConstrainScope block in which three linkTo calls each attach a member of the scope to
 * its c member's start, end or top with a zero margin.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.constraintlayout.compose.ConstrainScope
import b4.ViewBindings
import rv.FormatUtil

class PDSProductCardNewConstraints1 : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        ViewBindings.linkTo(p1.d, p1.c.start, 0.0f, 6)
        ViewBindings.linkTo(p1.f, p1.c.end, 0.0f, 6)
        FormatUtil.linkTo(p1.e, p1.c.top, 0.0f, 6, p1)
        p1.d(-1)
    }
}
