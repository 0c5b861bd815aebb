/*
 * Drops in-apps whose display frequency forbids showing them again, based on when each one was
 * last shown. Each in-app's id is looked up in the repository's map of shown in-apps. Never-shown
 * in-apps are always kept. Lifetime ones that were shown are dropped. Periodic ones are kept only
 * once their delay has fully elapsed.
 */
package app.inapp

import app.inapp.model.Frequency
import app.inapp.model.InApp
import app.inapp.repository.InAppRepository
import inapp.serialization.InAppListMapper
import logging2.logWarning

internal class FrequencyInAppFilter(val inAppRepository: InAppRepository) : InAppListMapper {
    override fun deduplicate(inApps: List<InApp>): ArrayList<InApp> {
        val result = ArrayList<InApp>()
        inApps.forEach { inApp ->
            val lastShownTimestamp = inAppRepository.getShownInApps()[inApp.id]
            val inAppId = inApp.id

            if (lastShownTimestamp != null) {
                when (val delay = inApp.frequency.delay) {
                    is Frequency.Delay.Lifetime -> {
                        logWarning(
                            "InApp with id = $inAppId has lifetime delay and lastShownTimestamp is " +
                                "$lastShownTimestamp. Skip this inApp"
                        )
                        // Lifetime delay means one display ever, so any recorded timestamp
                        // excludes the in-app.
                        return@forEach
                    }

                    is Frequency.Delay.Periodic -> {
                        // Example: shown at 1000 ms with a 5-second delay gives 1000 + 5000 =
                        // 6000; at current time 7000 the difference is -1000.
                        val inAppDelayAsTimestamp = lastShownTimestamp + delay.unit.toMillis(delay.value)
                        val currentTimestamp = System.currentTimeMillis()
                        val difference = inAppDelayAsTimestamp - currentTimestamp

                        logWarning(
                            "InApp with id = $inAppId has periodic delay. Last shown at $lastShownTimestamp. " +
                                "Compare current time with delay. Current time is $currentTimestamp and " +
                                "delay is $inAppDelayAsTimestamp. Delay minus current time is $difference"
                        )

                        if (difference > 0) {
                            logWarning("Difference is positive for inApp with id = $inAppId. Skipping inApp")
                        } else {
                            logWarning("Difference is non positive for inApp with id = $inAppId. Keeping inApp")
                        }

                        // Only this strict comparison decides inclusion; the branch above just
                        // logs.
                        if (inAppDelayAsTimestamp < currentTimestamp) {
                            result.add(inApp)
                        }
                    }
                }
            } else {
                logWarning("InApp with id = $inAppId was never shown before. Frequency filter won't be applied")
                result.add(inApp)
            }
        }
        return result
    }
}
