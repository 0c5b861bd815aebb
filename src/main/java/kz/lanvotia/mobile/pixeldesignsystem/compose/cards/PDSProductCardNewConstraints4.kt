package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.constraintlayout.compose.ConstrainScope
import app.helpers.CommonHelpers
import b4.BaseBindingFragment
import b4.ViewBindings
import io.sentry.config.b_2

/**
 * Places the element below the referenced element, with start and end linked to the parent's
 * edges.
 */
class PDSProductCardNewConstraints4(
    private val ref: BaseBindingFragment
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        ViewBindings.linkTo(p1.d, p1.c.start, 0.0f, 6)
        b_2.j(p1.e, ref.bottom, 0.0f, 6)
        CommonHelpers.linkTo(p1.f, p1.c.end, 0.0f, 6, p1)
    }
}
