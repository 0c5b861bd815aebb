package kz.lanvotia.auth.ui.notification

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

/** The onboarding notification sheet under the older main page's names. */
@Composable
fun OnBoardingNotificationBottomSheet(onAllow: () -> Unit, onSkip: () -> Unit, sheetState: PdsModalBottomSheetState) =
    OnBoardingNotificationBottomSheet(enableNotification = onAllow, sendShowedAnalytics = onSkip, sheetState = sheetState)
