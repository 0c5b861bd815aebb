package kz.lanvotia.mobile.root.root

import androidx.fragment.app.setFragmentResultListener
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet

/**
 * After the welcome screen: the hub's half sheet that asks to allow notifications.
 */
fun RootFragment.notificationHalf() {
    val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
    showBottomSheet(sheetState) {
        RootFragmentNotificationHalf1(sheetState, this)()
    }
}

/**
 * The welcome screen's result (first run) opens the notification sheet over the hub.
 */
fun RootFragment.listenForWelcome() {
    setFragmentResultListener("WELCOME_ACTIVITY_RESULT", WelcomeResultListener(this))
}
