/*
 * Constrains an element to the parent's top edge. Its start and end are linked to the parent's,
 * which centres it horizontally.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.constraintlayout.compose.ConstrainScope

private object PaymentMethodConstraintsDefault : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
