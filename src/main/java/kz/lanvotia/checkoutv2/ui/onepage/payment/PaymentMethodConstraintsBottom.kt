/*
 * Constrains an element to the parent's bottom edge. Its start and end are linked to the parent's,
 * which centres it horizontally.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.constraintlayout.compose.ConstrainScope

private object PaymentMethodConstraintsBottom : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
