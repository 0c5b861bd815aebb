/*
 * Runs one of many deferred start-up, camera, database, analytics and crash-reporting actions,
 * chosen by the integer type that comes with an untyped target. run() casts target to the class
 * its branch expects and does the work on the calling thread, except type 9, which hands its work
 * to a new pool. The instance keeps no state of its own; some branches change fields on their
 * targets or on shared AppIndexing flags. Codes without a branch are not rejected but fall to the
 * final branch, and a target of the wrong class throws ClassCastException.
 */
package app.tasks2

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.h0_2
import app.config.ApiConfig
import app.crash.CrashReporter
import app.device.DeviceInfo
import app.dispatch4.DispatchQueue
import app.indexing.AppIndexing
import app.dialog.AttributionIdentifiers
import app.internal.WorkQueue
import app.schedule.ScheduledTask
import app.search.SearchResultTask
import app.startup.StartupTask
import app.tasks5.RefreshController
import app.worker.OutputSurface
import cloud.galvenor.mobile_sdk.inapp.presentation.InAppMessageViewDisplayerImpl
import com.appsflyer.AFLogger
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.c2_2
import io.sentry.f4_2
import io.sentry.h4_2
import io.sentry.m2_2
import io.sentry.n2_2
import io.sentry.protocol.TransactionNameSource
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONArray

class TaskRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            9 -> {
                val context = target as Context
                // Core size 0, at most one thread and zero keep-alive give a pool whose single
                // worker ends once its queue is empty; the local reference is dropped after
                // execute.
                val executor = ThreadPoolExecutor(
                    0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()
                )
                executor.execute(StartupTask(context, 1))
            }
            15 -> {
                WorkQueue.runNext(target as WorkQueue)
            }
            2 -> {
                (target as RefreshController).refresh(false)
            }
            18 -> {
                val options = target as SentryOptions

                // When the cache directory path is null, the branch does nothing at all.
                options.cacheDirPathWithoutDsn?.let { cacheDirPathWithoutDsn ->
                    val profilingConfigFile =
                        File(cacheDirPathWithoutDsn, "app_start_profiling_config")
                    try {
                        // The helper runs on the config file before the enable checks, so it runs
                        // even when app start profiling is off.
                        io.sentry.util.i_2.a(profilingConfigFile)
                        if (options.isEnableAppStartProfiling) {
                            if (options.isTracingEnabled) {
                                // createNewFile returns false if the file already exists, and in
                                // that case nothing is written.
                                if (profilingConfigFile.createNewFile()) {
                                    val appStartSamplingContext =
                                        c2_2(h4_2("app.launch", TransactionNameSource.CUSTOM, "profile", null))
                                    val profilingTracedData =
                                        f4_2(options).a(appStartSamplingContext)
                                    val traceEnvelope = n2_2(options, profilingTracedData)
                                    // Both use blocks close the writer and the stream even if
                                    // serialization throws, and the catch below logs that failure.
                                    FileOutputStream(profilingConfigFile).use { profilingConfigFileOutputStream ->
                                        BufferedWriter(
                                            OutputStreamWriter(
                                                profilingConfigFileOutputStream,
                                                m2_2.d
                                            )
                                        ).use { writer ->
                                            options.serializer.f(writer, traceEnvelope)
                                        }
                                    }
                                }
                            } else {
                                options.logger.f(
                                    SentryLevel.INFO,
                                    "Tracing is disabled and app start profiling will not start."
                                )
                            }
                        }
                    } catch (throwable: Throwable) {
                        // Any throwable from the file or serializer work is logged at ERROR and
                        // not rethrown.
                        options.logger.c(
                            SentryLevel.ERROR,
                            "Unable to create app start profiling config file. ",
                            throwable
                        )
                    }
                }
            }
            14 -> {
                val applicationId = target as String

                // The whole session check is skipped while the crash reporter disables
                // AppIndexing, and any throwable goes to the reporter.
                if (!CrashReporter.isDisabled(AppIndexing::class.java)) {
                    try {
                        val extraInfo: String
                        val publishParams = Bundle()
                        val attributionIdentifiers: AttributionIdentifiers? =
                            AttributionIdentifiers.AttributionIdentifierProvider.getIdentifiers(
                                ApiConfig.getApplicationContext()
                            )
                        // extinfo is a five-element JSON array of model, identifier, a fixed "0",
                        // the DeviceInfo flag and the locale; a flagged device with no identifier
                        // in US English gives [model, "", "0", "1", "en_US"].
                        val extraInfoArray = JSONArray()
                        // A null model is written as an empty string, so the array always keeps
                        // five slots.
                        extraInfoArray.put(Build.MODEL ?: "")
                        val identifiersIsNull = attributionIdentifiers?.identifier() == null
                        if (identifiersIsNull) {
                            extraInfoArray.put("")
                        } else {
                            extraInfoArray.put(attributionIdentifiers?.identifier())
                        }
                        extraInfoArray.put("0")
                        extraInfoArray.put(if (DeviceInfo.isFlagged()) "1" else "0")
                        var locale: Locale? = null

                        try {
                            // Reading the locale from the app resources may throw; both a failure
                            // and a null result fall back to Locale.getDefault().
                            locale = ApiConfig.getApplicationContext().resources.configuration.locale
                        } catch (e: Exception) {
                            // ignore
                        }
                        if (locale == null) {
                            locale = Locale.getDefault()
                        }
                        extraInfoArray.put(locale!!.language + "_" + locale.country)
                        extraInfo = extraInfoArray.toString()
                        publishParams.putString(
                            "device_session_id", AppIndexing.getDeviceSessionId()
                        )
                        publishParams.putString("extinfo", extraInfo)
                        val postRequest = GraphRequest(
                            null,
                            String.format(Locale.US, "%s/app_indexing_session", applicationId),
                            publishParams,
                            HttpMethod.POST,
                            null
                        )
                        val response = postRequest.c()
                        val responseJSONObject = response.b
                        val isIndexingEnabled = AppIndexing.indexingEnabled
                        // The flag becomes true only when the response has a JSON object whose
                        // is_app_indexing_enabled is true; a missing object or key sets it false.
                        isIndexingEnabled.set(
                            responseJSONObject != null &&
                                    responseJSONObject.optBoolean(
                                        "is_app_indexing_enabled",
                                        false
                                    )
                        )
                        // Turning indexing off clears the session id; turning it on schedules the
                        // index manager, if one exists.
                        if (!isIndexingEnabled.get()) {
                            AppIndexing.sessionId = null
                        } else {
                            val appIndexSessionManager = AppIndexing.indexManager

                            appIndexSessionManager?.schedule()
                        }
                        // Runs only when no throwable occurred; after a failure isCheckingSession
                        // keeps its previous value.
                        AppIndexing.isCheckingSession = false
                    } catch (t: Throwable) {
                        CrashReporter.handleThrowable(AppIndexing::class.java, t)
                    }
                }
            }
            16 -> {
                (target as com.google.android.material.timepicker.a_2).E()
            }
            0 -> {
                val i = target as ComponentActivity.e_2

                val pending = i.b
                // A null b means there is nothing to run; b is cleared only after the runnable
                // returns.
                if (pending != null) {
                    pending.run()
                    i.b = null
                }
            }
            3 -> {
                (target as DispatchQueue.Entry).complete()
            }
            4 -> {
                h0_2.a((target as ProcessingCaptureSession).e)
            }
            5 -> {
                val task = target as ScheduledTask
                // pendingRun is already null when restart() is called.
                task.pendingRun = null
                task.restart()
            }
            6 -> {
                (target as OutputSurface).close()
            }
            7 -> {
                (target as DeferrableSurface).b()
            }
            8 -> {
                (target as androidx.camera.view.c_2.a_2).a()
            }
            10 -> {
                val closer = target as androidx.room.f_2
                // All three steps run while holding l, so other code that locks l sees g set to
                // false and the close performed as one step.
                synchronized(closer.l) {
                    closer.g = false
                    closer.i.d()
                    closer.h?.close()
                }
            }
            11 -> {
                val task = target as SearchResultTask
                task.javaClass
                throw NullPointerException()
            }
            12 -> {
                val displayer = target as InAppMessageViewDisplayerImpl
                // When f is null, nothing is hidden.
                displayer.f?.hide()
            }
            13 -> {
                // Makes the same call as SwitchTaskRunnable code 14, passing target as the
                // callback.
                AFLogger.c(target as Function1<Any?, Unit>)
            }
            17 -> {
                val trace = target as AppStartTrace
                // Records only once: when p already holds a Timer, this run does nothing.
                if (trace.p == null) {
                    trace.c.javaClass
                    trace.p = Timer()
                    val metricBuilder = com.google.firebase.perf.v1.i_2.X()
                    // The metric starts at d().a and lasts from d() to the new timer p; it is
                    // attached to the app start builder, and that builder is passed to f.
                    metricBuilder.z("_experiment_preDrawFoQ")
                    metricBuilder.w(trace.d().a)
                    metricBuilder.y(trace.d().b(trace.p))
                    val metric = metricBuilder.p()
                    val appStartBuilder = trace.e
                    appStartBuilder.u(metric)
                    trace.f(appStartBuilder)
                }
            }
            else -> {
                // Reached by code 1 and by every code from 19 upward, since none of those has its
                // own branch.
                val composer = target as io.sentry.android.core.m_2
                composer.a(null, true)
            }
        }
    }
}
