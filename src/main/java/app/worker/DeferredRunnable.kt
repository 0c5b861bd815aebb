/*
 * Runnable that routes unrelated background jobs through one class: type picks a branch, and the
 * three untyped arguments are cast to whatever that branch needs. The branches cover finishing a
 * work processor's job, forwarding a SQL query to a database callback, and loading app settings
 * and gatekeepers before starting automatic event logging. Others hand a runnable to a serial
 * executor's delegate or run tasks with failure logging through Sentry. Branches share no state;
 * callers must pass argument types matching type, or the cast throws ClassCastException.
 */
package app.worker

import android.app.Application
import android.content.Context
import androidx.camera.core.processing.SurfaceProcessorNode
import appevents.EventsInitializer
import appevents.EventsLogger
import appevents.EventsRunnable
import appevents.EventsState
import autologging.AutoLogger
import autologging.LifecycleTracking
import cameracore.IndexedRunnable
import com.facebook.FacebookException
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import crashshield.CrashShield
import app.dispatch2.TaskRunnable
import executors.DelayedExecutor
import executors.SerialExecutor
import futures.ResultFuture
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.PhoneStateBreadcrumbsIntegration
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.ExecutionException
import androidx.work.Logger
import model.WorkSpecs
import ondevice.OnDeviceProcessing
import org.json.JSONException
import org.json.JSONObject
import room.InterceptingDatabase
import room.InterceptorProgram
import sdkcore.SdkCore
import sdkcore.UserSettings
import sdkinternal.AppSettings
import sdkinternal.GateKeepersManager
import sdkinternal.SdkUtility
import sqlite.SqlQuery
import tasks.AppTask
import work.WorkExecutionListener
import work.WorkProcessor
import work.WorkerRunner

/** Runs one of several deferred tasks, chosen by [type]. */
class DeferredRunnable(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val type: Int
) : Runnable {

    /**
     * Completion path for a worker: the future's Boolean result decides reschedule, which stays
     * true when get throws InterruptedException or ExecutionException. Removal and listener
     * notification share the processor's lock, so listeners see the worker already unregistered.
     */
    @Suppress("UNCHECKED_CAST")
    private fun runJob() {
        val processor = arg1 as WorkProcessor
        val future = arg2 as ResultFuture<*>
        val workerRunner = arg3 as WorkerRunner
        var reschedule = true
        try {
            reschedule = future.get() as Boolean
        } catch (e: InterruptedException) {
        } catch (e: ExecutionException) {
        }
        synchronized(processor.lock) {
            val workId = WorkSpecs.generationalId(workerRunner.workSpec)
            val workSpecId = workId.workSpecId
            // Identity check: if another runner has since been registered under the same
            // workSpecId, it is kept and only this runner's entry is removed.
            if (processor.getWorker(workSpecId) === workerRunner) {
                processor.removeWorker(workSpecId)
            }
            Logger.get().debug(WorkProcessor.TAG, WorkProcessor::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule)
            // Listeners run in list order while the lock is still held, each receiving the same
            // generational id and reschedule flag.
            for (listener in processor.executionListeners as ArrayList<WorkExecutionListener>) {
                listener.onExecuted(workId, reschedule)
            }
        }
    }

    override fun run() {
        // Any type outside 0 to 7, negatives included, falls through to the else branch.
        when (type) {
            0 -> {
                (arg1 as SurfaceProcessorNode).a(arg2 as ProcessorInput, arg3 as Map.Entry<*, *>)
            }
            1 -> {
                val database = arg1 as InterceptingDatabase
                val query = arg2 as SqlQuery
                val queryInterceptorProgram = arg3 as InterceptorProgram
                // Passes the query's SQL text and the program's cached bind arguments to the
                // database's query callback.
                database.queryCallback.onQuery(query.toSql(), queryInterceptorProgram.bindArgsCache)
            }
            2 -> {
                runJob()
            }
            // Settings load for appId: cached JSON is read first, then a fresh response is fetched
            // and cached under the same settingsKey. Gatekeepers are then fetched and stored,
            // automatic event logging may start, and the fetch state is set last.
            3 -> {
                val context = arg1 as Context
                val settingsKey = arg2 as String
                val appId = arg3 as String
                var fetchedAppSettings: AppSettings? = null
                val sharedPreferences = context.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", 0)
                val cachedSettings = sharedPreferences.getString(settingsKey, null)
                // A null, empty or unparsable cached string leaves fetchedAppSettings null, so no
                // update message is logged further down.
                if (!SdkUtility.isNullOrEmpty(cachedSettings)) {
                    checkNotNull(cachedSettings)
                    var settingsJson: JSONObject? = null
                    try {
                        settingsJson = JSONObject(cachedSettings)
                    } catch (e: JSONException) {
                    }
                    if (settingsJson != null) {
                        fetchedAppSettings = FetchedAppSettingsManager.d(appId, settingsJson)
                    }
                }
                val appSettingsResponse = FetchedAppSettingsManager.a()
                FetchedAppSettingsManager.d(appId, appSettingsResponse)
                // The fresh response overwrites the cached value, so the next run of this branch
                // reads it as its cache.
                sharedPreferences.edit().putString(settingsKey, appSettingsResponse.toString()).apply()
                // Only settings built from the cached JSON feed the update message; the static
                // flag is set before logging, so the warning is written once while the flag stays
                // true.
                if (fetchedAppSettings != null) {
                    val updateMessage = fetchedAppSettings.updateMessage
                    if (!FetchedAppSettingsManager.g && updateMessage != null && updateMessage.length > 0) {
                        FetchedAppSettingsManager.g = true
                        SentryLogcatAdapter.w(FetchedAppSettingsManager.b, updateMessage)
                    }
                }
                val appPlatformResponse = GateKeepersManager.queryGateKeepers()
                // Gatekeepers are stored per app: for appId 123 the preference key becomes
                // com.facebook.internal.APP_GATEKEEPERS.123.
                val format = String.format("com.facebook.internal.APP_GATEKEEPERS.%s", appId)
                SdkCore.getApplicationContext().getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit().putString(format, appPlatformResponse.toString()).apply()
                GateKeepersManager.parseGateKeepers(appId, appPlatformResponse)
                val applicationContext = SdkCore.getApplicationContext()
                val applicationId = SdkCore.getApplicationId()
                // Automatic logging needs both the user setting and an Application context; with
                // the setting on but another context type, only a warning is logged.
                if (UserSettings.isAutoLogEnabled()) {
                    if (applicationContext is Application) {
                        val application: Application = applicationContext
                        // Throwing here skips everything after it in this branch, including the
                        // final fetch-state update.
                        if (!SdkCore.initialized.get()) {
                            throw FacebookException("The Facebook sdk must be initialized before calling activateApp")
                        }
                        // While EventsState.started is false, the events executor is created if
                        // missing and then given EventsRunnable(0).
                        if (!EventsState.started) {
                            if (EventsLogger.getExecutor() == null) {
                                EventsLogger.Setup.initExecutor()
                            }
                            val executor = checkNotNull(EventsLogger.getExecutor())
                            executor.execute(EventsRunnable(0))
                        }
                        // Each guarded step is skipped when CrashShield blocks its class, and any
                        // Throwable inside it goes to CrashShield.handle instead of propagating.
                        // The attribution-tracking task also needs the feature flag and
                        // OnDeviceProcessing to be enabled.
                        if (!CrashShield.isBlocked(EventsInitializer::class.java)) {
                            try {
                                if (!EventsInitializer.initialized.get()) {
                                    EventsInitializer.INSTANCE.initialize()
                                }
                            } catch (th: Throwable) {
                                CrashShield.handle(EventsInitializer::class.java, th)
                            }
                        }
                        if (!CrashShield.isBlocked(SdkCore::class.java)) {
                            try {
                                val applicationContext2 = application.applicationContext
                                SdkCore.getExecutor().execute(AppTask(19, applicationContext2, applicationId))
                                if (FeatureManager.b(FeatureManager.Feature.OnDeviceEventProcessing) && OnDeviceProcessing.isEnabled() && !CrashShield.isBlocked(OnDeviceProcessing::class.java)) {
                                    try {
                                        val context2 = SdkCore.getApplicationContext()
                                        SdkCore.getExecutor().execute(IndexedRunnable(context2, "com.facebook.sdk.attributionTracking", applicationId, 6))
                                    } catch (th2: Throwable) {
                                        CrashShield.handle(OnDeviceProcessing::class.java, th2)
                                    }
                                }
                            } catch (th3: Throwable) {
                                CrashShield.handle(SdkCore::class.java, th3)
                            }
                        }
                        LifecycleTracking.startTracking(application, applicationId)
                    } else {
                        SentryLogcatAdapter.w(AutoLogger.TAG, "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context.")
                    }
                }
                // SUCCESS only when the manager holds an entry for appId after the steps above,
                // otherwise ERROR.
                FetchedAppSettingsManager.e.set(
                    if (FetchedAppSettingsManager.d.containsKey(appId)) FetchedAppSettingsManager.FetchAppSettingState.SUCCESS
                    else FetchedAppSettingsManager.FetchAppSettingState.ERROR
                )
                FetchedAppSettingsManager.a.e()
            }
            4 -> {
                val serialExecutor = arg1 as SerialExecutor
                val runnable = arg2 as Runnable
                val completion = arg3 as DelayedExecutor.Completion
                // The runnable and completion are wrapped in a TaskRunnable, which runs on the
                // serial executor's delegate rather than on the serial executor itself.
                val task = TaskRunnable(21, runnable, completion)
                serialExecutor.delegate.execute(task)
            }
            5 -> {
                SessionManager.b(arg1 as SessionManager, arg2 as Context, arg3 as PerfSession)
            }
            6 -> {
                val runner = arg1 as io.sentry.android.core.b_2
                val runnable2 = arg2 as Runnable
                val taskName = arg3 as String?
                try {
                    runnable2.run()
                } catch (th4: Throwable) {
                    if (taskName != null) {
                        runner.b.logger.f(SentryLevel.WARNING, "Failed to execute " + taskName)
                    }
                }
            }
            7 -> {
                val integration = arg1 as PhoneStateBreadcrumbsIntegration
                val scopes = arg2 as io.sentry.c0_2
                val options = arg3 as SentryOptions
                // The flag check and the call both run under the integration's lock, so concurrent
                // runs of this branch are serialized.
                synchronized(integration.f) {
                    if (!integration.e) {
                        integration.a(scopes, options)
                    }
                }
            }
            else -> {
                val task = arg1 as Runnable
                val options2 = arg2 as SentryOptions
                val taskName = arg3 as String
                // Any Throwable is logged at ERROR with the task name and does not reach the
                // executing thread.
                try {
                    task.run()
                } catch (th5: Throwable) {
                    options2.logger.c(SentryLevel.ERROR, "Failed to execute task " + taskName, th5)
                }
            }
        }
    }
}
