package kz.lanvotia.mobile.root.root

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet

/**
 * After the welcome screen: the hub's half sheet that asks to allow notifications; the app's entry is
 * counted, so later starts are not first starts.
 */
fun RootFragment.notificationHalf() {
    val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
    showBottomSheet(sheetState) {
        RootFragmentNotificationHalf1(sheetState, this)()
    }
    lifecycleScope.launch { viewModel.appSettingsStore.incrementEntryCount(true) }
}

/**
 * The welcome screen's result (first run), which it sets on the activity's fragment manager, opens
 * the notification sheet over the hub.
 */
fun RootFragment.listenForWelcome() {
    requireActivity().supportFragmentManager.setFragmentResultListener("WELCOME_ACTIVITY_RESULT", this, WelcomeResultListener(this)::invoke)
}
