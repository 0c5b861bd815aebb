/*
 * Gives the scrim accessibility semantics: a fixed content description and a Dismiss action that
 * runs the dismiss callback.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ScrimDismissModifier21(
    private val onDismiss: () -> Unit,
) {
    operator fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "close bottom sheet"
        // The null label leaves the action without a custom label, and the handler returns true to
        // report that it handled the action.
        semantics[SemanticsActions.Dismiss] =
            AccessibilityAction(null, ScrimDismissModifier211(onDismiss)::invoke)
    }
}
