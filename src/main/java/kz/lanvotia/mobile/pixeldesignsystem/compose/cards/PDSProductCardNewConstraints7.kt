package kz.lanvotia.mobile.pixeldesignsystem.compose.cards

import androidx.constraintlayout.compose.ConstrainScope
import b4.BaseBindingFragment
import b4.ViewBindings
import io.sentry.config.b_2
import rv.FormatUtil

/**
 * Places the element below the referenced element and also pins its bottom to the parent's bottom.
 */
class PDSProductCardNewConstraints7(
    private val ref: BaseBindingFragment
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        ViewBindings.linkTo(p1.d, p1.c.start, 0.0f, 6)
        b_2.j(p1.e, ref.bottom, 0.0f, 6)
        FormatUtil.linkTo(p1.g, p1.c.bottom, 0.0f, 6, p1)
    }
}
