/*
 * Keeps composable lambdas in nested singleton objects, built once and reused; both render
 * TurnOnNotificationContent.
 */
package kz.lanvotia.notificationcenter.ui

import androidx.compose.runtime.Composable

object ComposableSingletons {
    object AllowNotificationsReminderBottomSheetKt {
        @JvmStatic
        val reminderLambda: @Composable () -> Unit = {
            TurnOnNotificationContent()
        }

        private val secondReminderLambda: @Composable () -> Unit = {
            TurnOnNotificationContent()
        }
    }
}
