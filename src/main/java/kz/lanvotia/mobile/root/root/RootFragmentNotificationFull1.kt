package kz.lanvotia.mobile.root.root

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import analytics.event.EventData
import kz.lanvotia.auth.ui.notification.OnBoardingNotificationBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.openNotificationSettings

class RootFragmentNotificationFull1(
    private val sheetState: PdsModalBottomSheetState,
    private val fragment: RootFragment
) {
    @Composable
    operator fun invoke() {
        // Keyed on Unit, so the entry count is incremented (forced) once when the sheet enters composition,
        // not on each recomposition.
        LaunchedEffect(Unit) {
            fragment.viewModel.appSettingsStore.incrementEntryCount(true)
        }
        // Android 13+ asks for the runtime permission, older versions open the system settings
        val onAllow = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                fragment.activityResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // requireContext throws if the fragment is no longer attached when Allow is
                // tapped.
                val context = fragment.requireContext()
                openNotificationSettings(context)
            }
        }
        // Dismissing only logs the subscription view event; it neither requests the permission nor
        // opens the settings.
        val onDismiss = {
            fragment.showOnboardingNotificationAnalytics.tracker.track(
                EventData("view_push_notification_subscription")
            )
        }
        OnBoardingNotificationBottomSheet(
            enableNotification = onAllow,
            sendShowedAnalytics = onDismiss,
            sheetState = sheetState
        )
    }
}
