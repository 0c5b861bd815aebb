/*
 * Decides whether to show the notification reminder from the app launch count, and stores that
 * count each time it answers true.
 */
package kz.lanvotia.domain.usecases

import network.AppSettingsStore

class ShouldShowNotificationReminderUseCase(private val appInfoDataSource: AppSettingsStore) {

    suspend fun shouldShow(isDismissed: Boolean): Boolean {
        if(isDismissed) {
            return false
        }

        val appLaunchCount = appInfoDataSource.getEntryCount()
        val lastReminder = appInfoDataSource.showedLastTimeFor()

        // This allows at most one reminder per launch count.
        if(lastReminder == appLaunchCount) {
            return false
        }
        // Past the first launch, remind only on every fifth launch
        if (appLaunchCount > 1) {
            // A count of 6 gives 5 % 5 = 0 and shows the reminder, while 7 gives 1 and does not;
            // counts of 1 or less skip this check.
            val remainder = (appLaunchCount - 1) % 5

            if (remainder != 0) {
                return false
            }
        }

        appInfoDataSource.showedFor(appLaunchCount)
        return true
    }
}
