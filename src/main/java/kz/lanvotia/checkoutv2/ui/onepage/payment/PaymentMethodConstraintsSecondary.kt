/*
 * Places an element directly below targetRefs and horizontally between the end of sourceRefs and
 * the parent's end, so it fills the column after sourceRefs.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PaymentMethodConstraintsSecondary(
    private val sourceRefs: ConstrainedLayoutReference,
    private val targetRefs: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(sourceRefs.end)
            end.linkTo(parent.end)
            top.linkTo(targetRefs.bottom)
        }
    }
}
