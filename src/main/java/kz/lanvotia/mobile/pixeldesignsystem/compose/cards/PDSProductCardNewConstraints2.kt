package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.constraintlayout.compose.ConstrainScope
import b4.BaseBindingFragment
import b4.ViewBindings
import io.sentry.config.b_2

/**
 * Constraint block that also ties the element's start to the start of the referenced element, not
 * only to the parent.
 */
class PDSProductCardNewConstraints2(
    private val ref: BaseBindingFragment
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        b_2.j(p1.e, p1.c.top, 0.0f, 6)
        ViewBindings.linkTo(p1.d, p1.c.start, 0.0f, 6)
        ViewBindings.linkTo(p1.f, p1.c.end, 0.0f, 6)
        ConstrainScope.b(p1, ref.start, p1.c.start, 0.0f)
    }
}
