/*
 * A semantics block that attaches a ConstraintLayout Measurer as the node's designInfoProvider.
 * The file-level suppressions let it reach that library member.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kz.syraren.apay_android.ui.pages.googlepay.webview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

private class GooglePayPageConstraintSemantics(private val measurer: Measurer): (SemanticsPropertyReceiver) -> Unit{
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.designInfoProvider = measurer
    }
}
