package kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet

import accessibility.AccessibilityAction
import accessibility.SemanticsActions
import accessibility.SemanticsScope
import accessibility.dismiss
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue.Expanded
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue.HalfExpanded
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue.Hidden
import app.threading.CoroutineScope

internal class SheetSemanticsBlock(
    private val scope: CoroutineScope,
    private val sheetState: PdsModalBottomSheetState,
) : (SemanticsScope) -> Unit {

    override fun invoke(semantics: SemanticsScope) {
        // No actions are exposed while hidden, as there is nothing to dismiss or resize.
        if (sheetState.swipeableState.currentValueState.value != Hidden) {
            // The dismiss action hides the sheet
            semantics.dismiss {
                if (sheetState.swipeableState.confirmValueChange(Hidden)) {
                    scope.launch { sheetState.hide() }
                }
                // Reports the action as handled even when the change check refuses the hide.
                true
            }
            when (sheetState.swipeableState.currentValueState.value) {
                HalfExpanded -> {
                    semantics.set(SemanticsActions.expand, AccessibilityAction(null) {
                        if (sheetState.swipeableState.confirmValueChange(Expanded)) {
                            scope.launch {
                                // Anchors are checked again inside the coroutine because they may
                                // change before it runs.
                                if (sheetState.swipeableState.anchors().containsKey(Expanded)) {
                                    sheetState.swipeableState
                                        .animateTo(Expanded, sheetState.swipeableState.velocityState.value)
                                }
                            }
                        }
                        true
                    })
                }
                else -> {
                    // Collapse is offered only when a half-expanded anchor exists, since the
                    // calculator may leave it out.
                    if (sheetState.swipeableState.anchors().containsKey(HalfExpanded)) {
                        semantics.set(SemanticsActions.collapse, AccessibilityAction(null) {
                            if (sheetState.swipeableState.confirmValueChange(HalfExpanded)) {
                                scope.launch {
                                    if (sheetState.swipeableState.anchors().containsKey(HalfExpanded)) {
                                        sheetState.swipeableState
                                            .animateTo(HalfExpanded, sheetState.swipeableState.velocityState.value)
                                    }
                                }
                            }
                            // Reports the action as handled even when the change check or the
                            // anchor check blocks the animation.
                            true
                        })
                    }
                }
            }
        }
    }
}
