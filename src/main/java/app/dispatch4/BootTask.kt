/*
 * Runs one of several startup actions picked by the integer mode passed to the constructor. Modes
 * 2, 3 and the default branch each check CrashReporter.isObjectCrashing first and skip their work
 * when the target class is flagged. Throwables raised inside those branches go to
 * CrashReporter.handleThrowable and do not escape run. Mode 0 returns at once and mode 1 makes a
 * single call, so neither has a guard. Nothing is kept between runs; every piece of state lives in
 * the singletons that each branch touches.
 */
package app.dispatch4

import app.dialog.AttributionIdentifiers
import app.dialog.GateKeepers
import app.dialog.SettingsLoader
import com.appsflyer.internal.AFj1lSDK
import com.facebook.appevents.ml.ModelManager
import crash.CrashReporter
import integrity.IntegrityManager
import processing.ProcessingManager
import sdk.ApiConfig

@Suppress("all")
class BootTask(val mode: Int): Runnable {

    override fun run() {
        // Any mode other than 0 to 3, including negative values, falls into the else branch and
        // runs the settings-callback path.
        when (mode) {
            0 -> {
                return
            }
            1 -> {
                AFj1lSDK.a()
                return
            }
            2 -> {
                ProcessingManager.INSTANCE
                // The guard and the catch both name ProcessingManager, so a throwable raised here
                // marks that class for the next isObjectCrashing check.
                if (!CrashReporter.isObjectCrashing(ProcessingManager::class.java)) {
                    try {
                        val context = ApiConfig.getApplicationContext()
                        val identifiers = AttributionIdentifiers.AttributionIdentifierProvider.getAttributionIdentifiers(context)
                        // A null identifier result counts the same as tracking not being limited.
                        // Processing is therefore left off only when identifiers exist and report
                        // limited tracking.
                        if (identifiers == null || !identifiers.isTrackingLimited) {
                            ProcessingManager.INSTANCE.enable()
                            // The flag is set only after enable() returns, so if enable throws,
                            // enabled keeps its earlier value.
                            ProcessingManager.enabled = true
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(ProcessingManager::class.java, e)
                    }
                }
                return
            }
            3 -> {
                ModelManager.a
                // The outer guard and catch are tied to ModelManager and the inner ones to
                // IntegrityManager. A failure inside the inner try is reported against
                // IntegrityManager, so the outer catch sees only errors raised outside it.
                if (!CrashReporter.isObjectCrashing(ModelManager::class.java)) {
                    try {
                        IntegrityManager.INSTANCE
                        if (!CrashReporter.isObjectCrashing(IntegrityManager::class.java)) {
                            try {
                                // enabled is set before the gatekeeper lookup, so if the lookup
                                // throws, integrity stays enabled and isSampleEnabled keeps its
                                // previous value.
                                IntegrityManager.enabled = true
                                GateKeepers.INSTANCE
                                IntegrityManager.isSampleEnabled = GateKeepers.getGateKeeperForKey("FBSDKFeatureIntegritySample", ApiConfig.getApplicationId(), false)
                            } catch (e: Throwable) {
                                CrashReporter.handleThrowable(IntegrityManager::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(ModelManager::class.java, e)
                    }
                }
                return
            }
            else -> {
                // The loading flag is read before the crash check, but it is cleared only when the
                // guarded block runs.
                val isLoading = SettingsLoader.isLoading
                if (!CrashReporter.isObjectCrashing(SettingsLoader::class.java)) {
                    try {
                        try {
                            // Every registered callback gets onCompleted(true), in the order the
                            // callbacks collection iterates.
                            val iterator = SettingsLoader.callbacks.iterator()
                            while (iterator.hasNext()) {
                                (iterator.next() as SettingsLoader.Callback).onCompleted(true)
                            }
                        } finally {
                            // The finally clears the flag even when a callback throws. That
                            // throwable then reaches the outer catch, and any callbacks after it
                            // are not notified.
                            isLoading.set(false)
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(SettingsLoader::class.java, e)
                    }
                }
                return
            }
        }
    }

}
