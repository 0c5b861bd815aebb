/*
 * Shows a modal bottom sheet offering notifications, reports once that it was shown, and dismisses
 * itself from the header close button, the enable action or the skip action.
 */
package kz.lanvotia.auth.ui.notification

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsBottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
fun OnBoardingNotificationBottomSheet(
    enableNotification: () -> Unit,
    sendShowedAnalytics: () -> Unit,
    sheetState: PdsModalBottomSheetState,
    scope: CoroutineScope = rememberCoroutineScope(),
) {
    // Keyed on Unit, so the analytics callback runs once when this composable enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        sendShowedAnalytics.invoke()
    }
    PdsModalBottomSheet(
        sheetState,
        0.dp,
        0.dp,
        {
            PdsBottomSheetHeader(
                modifier = Modifier.padding(16.dp),
                onClose = {
                    scope.launch {
                        // hide() suspends, so it is launched on scope instead of running inside
                        // the click handler.
                        sheetState.hide()
                    }
                },
            )
        },
        content = {
            OnboardingNotificationBlock(
                enableNotification = {
                    enableNotification()
                    scope.launch {
                        // The caller's callback runs synchronously first; hiding starts only after
                        // it returns.
                        sheetState.hide()
                    }
                },
                skip = {
                    scope.launch {
                        // Skip only dismisses the sheet; the caller gets no callback for it.
                        sheetState.hide()
                    }
                }
            )
        }
    )
}
