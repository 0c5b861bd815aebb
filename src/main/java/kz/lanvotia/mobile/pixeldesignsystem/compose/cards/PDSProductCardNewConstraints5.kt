package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.constraintlayout.compose.ConstrainScope
import app.helpers.CommonHelpers
import b4.BaseBindingFragment
import io.sentry.config.b_2

/**
 * Links only start and top; the end is left unconstrained, so width does not stretch to the
 * parent's end.
 */
class PDSProductCardNewConstraints5(
    private val ref: BaseBindingFragment
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        CommonHelpers.linkTo(p1.d, p1.c.start, 0.0f, 6, p1)
        b_2.j(p1.e, ref.bottom, 0.0f, 6)
    }
}
