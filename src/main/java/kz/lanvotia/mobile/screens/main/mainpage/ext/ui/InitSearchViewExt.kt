/*
 * Builds the main screen's search header as Compose content inside a binding view and, on first
 * composition, may show a notification prompt. The header is a non-editable search field that
 * navigates to the search screen when tapped, with a divider below it. The prompt flow asks a use
 * case whether to show anything, waits half a second, then picks a sheet from the app entry count:
 * an onboarding sheet or a periodic reminder. Both sheets route "allow" to the runtime permission
 * request or to the notification settings screen, and a granted permission is logged through
 * analytics.
 */
package kz.lanvotia.mobile.screens.main.mainpage.ext.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay
import kz.lanvotia.auth.ui.notification.OnBoardingNotificationBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.setPDSContent
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.rememberPdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.search.PdsProductSearchChangelessFake
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBarWithContent
import kz.lanvotia.mobile.screens.main.mainpage.MainFragment
import kz.lanvotia.notificationcenter.ui.AllowNotificationReminderBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import app.navigation.actions.ActionMainFragmentToSearchFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.openNotificationSettings as openSettings
import kz.lanvotia.mobile.R
import analytics.event.EventData
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Reads cvMainSearchProducts and the fragment's analytics loggers, use case and entry-count
 * source, so the binding must be available when this is called.
 */
fun MainFragment.initSearchView() = with(binding) {

    cvMainSearchProducts.setPDSContent {

        Column {
            PdsTopAppBarWithContent(
                this@initSearchView,
                topAppBarContent = {
                    PdsProductSearchChangelessFake(
                        hint = stringResource(R.string.i_want_to_find),
                        onClick = {
                            findNavController().navigate(ActionMainFragmentToSearchFragment())
                        }
                    )
                }
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = PDSTheme.colors.divider.primary,
                thickness = 1.dp
            )
        }

        // Only the reminder sheet uses this remembered state. The onboarding branch builds its
        // own.
        val bottomSheetState = rememberPdsModalBottomSheetState(PdsModalBottomSheetValue.Hidden)
        val context = LocalContext.current

        // Registered during composition so it can be launched later from a sheet callback. Only a
        // grant is logged, and a denial does nothing.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                notificationEnabledAnalytics.techAnalytics.log(
                    EventData("select_push_notification_subscription")
                )
            }
        }
        // Keyed on Unit, so it runs once each time this content enters composition and is not
        // restarted by recomposition.
        LaunchedEffect(Unit) {
            // The current system notification state is passed in. A false result ends the effect
            // with no sheet shown.
            if (!shouldShowNotificationReminderUseCase.shouldShow(NotificationManagerCompat.from(context).areNotificationsEnabled())) return@LaunchedEffect
            // If the composition leaves during this wait, the effect is cancelled and no sheet
            // appears.
            delay(500)
            val openCount = appInfoDataSource.getEntryCount()
            // Worked example: a count of 1 shows onboarding. A count of 6 gives (6-1)%5 = 0, so
            // the reminder shows. A count of 7 gives 1, so nothing shows. A count of 0 gives -1 in
            // Kotlin, so nothing shows.
            if (openCount == 1) {
                // This fresh state shadows the remembered one and skips the half-expanded
                // position. The sheet's skip action logs the view event.
                val bottomSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
                this@initSearchView.showBottomSheet(bottomSheetState) {
                    OnBoardingNotificationBottomSheet(
                        onAllow = {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // On Android 13 and later the permission is requested at runtime,
                                // and the result arrives in the launcher callback above.
                                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            } else {
                                // This branch uses requireContext(), while the reminder branch
                                // uses the composition's context.
                                openSettings(requireContext())
                            }
                        },
                        onSkip = {
                            showOnboardingNotificationAnalytics.techAnalytics.log(
                                EventData("view_push_notification_subscription")
                            )
                        },
                        sheetState = bottomSheetState
                    )
                }
            // Проверка напоминания каждый пятый раз
            } else if ((openCount - 1) % 5 == 0) {
                // This reuses the remembered sheet state from above.
                this@initSearchView.showBottomSheet(sheetState = bottomSheetState) {
                    AllowNotificationReminderBottomSheet(
                        onAllow = {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // Если разрешение не выдано или уведомления выключены, открываем настройки
                                if (ContextCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.POST_NOTIFICATIONS
                                    ) == PackageManager.PERMISSION_DENIED ||
                                    !NotificationManagerCompat.from(context).areNotificationsEnabled()
                                ) {
                                    // A denied permission or disabled notifications sends the user
                                    // to settings instead of the request.
                                    openSettings(context)
                                } else {
                                    // This is reached only when the permission is held and
                                    // notifications are enabled, so the request reports a grant
                                    // and the launcher logs it.
                                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }
                            } else {
                                // Below Android 13 there is no runtime request, so settings is the
                                // only route.
                                openSettings(context)
                            }
                        },
                        sheetState = bottomSheetState
                    )
                }
            }
        }
    }
}
