/*
 * Semantics block that publishes the given Measurer as the node's designInfoProvider property,
 * exposing layout design information through the semantics tree.
 */
package kz.lanvotia.mobile.screens.productDetails.pdpcarousel

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class MeasurerSemantics(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        scope.designInfoProvider = measurer
    }
}
