/*
 * Semantics block that sets the given ConstraintLayout Measurer as the node's designInfoProvider,
 * which exposes the measurer's layout information through semantics.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class ConstraintLayoutSemanticsAction(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.designInfoProvider = measurer
    }
}
