package kz.lanvotia.notificationcenter.ui

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/** The reminder sheet under the older main page's parameter names: its button runs [onDismiss]. */
@Composable
internal fun AllowNotificationReminderBottomSheet(sheetState: PdsModalBottomSheetState, onDismiss: () -> Unit) =
    AllowNotificationReminderBottomSheet(requestPermission = onDismiss, sheetState = sheetState)

/** The reminder sheet under the older search bar's parameter names. */
@Composable
internal fun AllowNotificationReminderBottomSheet(onAllow: () -> Unit, sheetState: PdsModalBottomSheetState) =
    AllowNotificationReminderBottomSheet(requestPermission = onAllow, sheetState = sheetState)
