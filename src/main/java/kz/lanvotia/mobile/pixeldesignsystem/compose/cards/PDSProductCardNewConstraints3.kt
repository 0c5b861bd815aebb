package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.constraintlayout.compose.ConstrainScope
import b4.BaseBindingFragment
import b4.ViewBindings
import rv.FormatUtil

/**
 * Places the element directly below the referenced element, spanning the parent's start and end.
 */
class PDSProductCardNewConstraints3(
    private val ref: BaseBindingFragment
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        ViewBindings.linkTo(p1.d, p1.c.start, 0.0f, 6)
        ViewBindings.linkTo(p1.f, p1.c.end, 0.0f, 6)
        FormatUtil.linkTo(p1.e, ref.bottom, 0.0f, 6, p1)
    }
}
