/*
 * Adds accessibility actions to the sheet's semantics according to its current swipeable value.
 * Any visible sheet gets dismiss, which hides it in the coroutine scope if confirmValueChange
 * accepts Hidden. A half-expanded sheet also gets Expand. Any other visible value gets Collapse,
 * but only when a HalfExpanded anchor exists. Each action checks confirmValueChange before it
 * launches its animation.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue.Expanded
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue.HalfExpanded
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue.Hidden

internal class SheetSemanticsBlock(
    private val scope: CoroutineScope,
    private val sheetState: PdsModalBottomSheetState,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // A hidden sheet exposes no actions at all.
        if (sheetState.swipeableState.currentValue != Hidden) {
            // The dismiss action hides the sheet
            semantics.dismiss {
                if (sheetState.swipeableState.confirmValueChange(Hidden)) {
                    scope.launch { sheetState.hide() }
                }
                // Returns true even when the change is rejected, so the action is reported as
                // handled either way.
                true
            }
            when (sheetState.swipeableState.currentValue) {
                HalfExpanded -> {
                    semantics.set(SemanticsActions.Expand, AccessibilityAction(null) {
                        if (sheetState.swipeableState.confirmValueChange(Expanded)) {
                            scope.launch {
                                // Anchors are read again when the coroutine runs, and a missing
                                // Expanded anchor means no animation; animateTo reuses the last
                                // recorded velocity.
                                if (sheetState.swipeableState.anchors.containsKey(Expanded)) {
                                    sheetState.swipeableState
                                        .animateTo(Expanded, sheetState.swipeableState.lastVelocity)
                                }
                            }
                        }
                        true
                    })
                }
                else -> {
                    // Collapse is offered only if the anchors include HalfExpanded, which the
                    // anchor calculator leaves out for short sheets or when half expansion is
                    // skipped.
                    if (sheetState.swipeableState.anchors.containsKey(HalfExpanded)) {
                        semantics.set(SemanticsActions.Collapse, AccessibilityAction(null) {
                            if (sheetState.swipeableState.confirmValueChange(HalfExpanded)) {
                                scope.launch {
                                    if (sheetState.swipeableState.anchors.containsKey(HalfExpanded)) {
                                        sheetState.swipeableState
                                            .animateTo(HalfExpanded, sheetState.swipeableState.lastVelocity)
                                    }
                                }
                            }
                            true
                        })
                    }
                }
            }
        }
    }
}
