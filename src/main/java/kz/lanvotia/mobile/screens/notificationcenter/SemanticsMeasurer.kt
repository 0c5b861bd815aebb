// Measurer and designInfoProvider are published-internal parts of ConstraintLayout.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kz.lanvotia.mobile.screens.notificationcenter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class SemanticsMeasurer(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {

    // Exposes the layout's measurer as design info in the semantics tree.
    override fun invoke(scope: SemanticsPropertyReceiver) {
        // Lets tooling read layout design info from the semantics tree; needs the suppressed
        // internal access at file level.
        scope.designInfoProvider = measurer
    }
}
