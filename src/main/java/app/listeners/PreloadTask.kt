/*
 * Runnable whose behaviour depends on the mode given at construction. Mode 0 only reads
 * InAppConstraintLayout.c. Every other mode reads in-app purchases and then subscription purchases
 * through ReflectionUtils, and hands each list to ReflectionState.logPurchases, with false for the
 * first and true for the second.
 */
package app.listeners

import app.reflect.ReflectionState
import app.reflect.ReflectionUtils
import cloud.galvenor.mobile_sdk.inapp.presentation.view.InAppConstraintLayout
import crashreporting.CrashReporter
import sdkconfig.ApiConfig

internal class PreloadTask(mode: Int) : Runnable {
    private val preloadViewed = mode

    override fun run() {
        when(preloadViewed) {
            0 -> InAppConstraintLayout.c
            else -> {
                val context = ApiConfig.getApplicationContext()
                ReflectionState.logPurchases(
                    context, ReflectionUtils.getInAppPurchases(
                        context, ReflectionState.billingObject
                    ), false
                )
                val billingObject = ReflectionState.billingObject
                // Subscriptions are only read while the helper is not flagged as crashing
                var subscriptionPurchases: ArrayList<String>? = null
                // A throw while reading is reported to CrashReporter instead of escaping, and the
                // list stays null; null is also what gets logged when the helper is flagged.
                if (!CrashReporter.isCrashing(ReflectionUtils::class.java)) {
                    try {
                        subscriptionPurchases = ReflectionUtils.filterPurchases(
                            ReflectionUtils.getPurchases(context, billingObject, "subs")
                        )
                    } catch (e: Throwable) {
                        CrashReporter.report(ReflectionUtils::class.java, e)
                    }
                }
                ReflectionState.logPurchases(context, subscriptionPurchases, true)
            }
        }
    }
}
