/*
 * Composable that shows AllowNotificationReminderBottomSheet and hands it an allow action, rebuilt
 * on each recomposition, that either requests the notification permission or opens the system
 * notification settings.
 */
package kz.lanvotia.mobile.root.root

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.openNotificationSettings
import kz.lanvotia.notificationcenter.ui.AllowNotificationReminderBottomSheet

class RootFragmentNotificationHalf1(
    private val sheetState: PdsModalBottomSheetState,
    private val fragment: RootFragment
) {
    @Composable
    operator fun invoke() {
        // Android 13+ asks for the runtime permission, older versions open the system settings
        val onAllow = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The grant or denial arrives in the callback registered with
                // activityResultLauncher, not here.
                fragment.activityResultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                val context = fragment.requireContext()
                // requireContext throws if the fragment is detached when allow is tapped.
                openNotificationSettings(context)
            }
        }
        AllowNotificationReminderBottomSheet(
            onAllow,
            sheetState = sheetState
        )
    }
}
