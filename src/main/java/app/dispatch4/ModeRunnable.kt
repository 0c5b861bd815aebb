/*
 * Runs one of two guarded background jobs chosen by mode: 1 executes DeferredTask, and any value
 * other than 0 or 1 inspects the ActivityManager, while 0 does nothing. Each job is skipped while
 * CrashReporter has its class disabled.
 */
package app.dispatch4

import android.app.ActivityManager
import app.helpers.CrashReporter
import app.monitor.ActivityManagerWatcher
import app.sdk.ApiConfig
import app.startup.DeferredTask

class ModeRunnable(val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
            }
            1 -> {
                if (!CrashReporter.isDisabled(DeferredTask::class.java)) {
                    try {
                        DeferredTask.execute()
                    } catch (th: Throwable) {
                        CrashReporter.report(DeferredTask::class.java, th)
                    }
                }
            }
            else -> {
                if (!CrashReporter.isDisabled(ActivityManagerWatcher::class.java)) {
                    try {
                        // Exceptions from looking up or inspecting the service are swallowed by
                        // the first catch; only Throwables that are not Exceptions reach
                        // CrashReporter.
                        val activityManager = ApiConfig.getApplicationContext().getSystemService("activity") as ActivityManager
                        ActivityManagerWatcher.inspect(activityManager)
                    } catch (unused: Exception) {
                        // Failures while inspecting the activity manager are ignored.
                    } catch (th: Throwable) {
                        CrashReporter.report(ActivityManagerWatcher::class.java, th)
                    }
                }
            }
        }
    }
}
