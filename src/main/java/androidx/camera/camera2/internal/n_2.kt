/*
 * Performs one of many unrelated deferred actions: the constructor stores a target object b and a
 * selector a, and run() casts b to the type the selected branch expects, then does that branch's
 * work on it. The branches share no state inside this class; anything they change lives on the
 * target or on static objects they reach. Callers must pass a b whose runtime type matches the
 * branch chosen by a, because every branch casts b unconditionally and a mismatch raises
 * ClassCastException. Any selector outside 0..25 falls to the final branch, which treats b as a
 * MessageReceiptView.
 */
package androidx.camera.camera2.internal

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.z_2
import androidx.fragment.app.v_2
import androidx.lifecycle.PublisherLiveData
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import app.dispatch4.DeferredActionRunnable
import app.dispatch4.DeferredTaskRunnable
import app.worker.WorkerTask
import appstate.AppStateTracker
import buildconfig.PerfBuildConfig
import cloud.galvenor.mobile_sdk.Galvenor
import cloud.galvenor.mobile_sdk.inapp.presentation.view.SnackbarInAppViewHolder
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFd1bSDK
import com.appsflyer.internal.AFh1rSDK
import com.facebook.login.DeviceAuthDialog
import com.google.firebase.perf.config.ConfigurationConstants
import config.ConfigSource
import io.sentry.SentryLevel
import io.sentry.android.core.AppLifecycleIntegration
import io.sentry.android.replay.RootViewsSpy
import io.sentry.android.replay.WindowRecorder
import io.sentry.android.replay.o_2
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import search.SearchQueryTask
import transport.LogTransport
import transport.RateLimiter
import transport.TransportManager
import zendesk.ui.android.common.buttonbanner.ButtonBannerView
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/**
 * Runnable that performs one of several deferred actions on [b]; [a] selects the action.
 */
class n_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    /**
     * The suppression covers the unchecked generic cast of b to ArrayList<View> in branch 7.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The selector is not validated, so an unexpected value does not fail here but runs the
        // else branch with whatever b is.
        when (a) {
            0 -> {
                val target = b as z_2
                // Every element of target.e is passed its own new CameraCaptureFailure with
                // Reason.ERROR, and an empty e does nothing.
                for (c in target.e) {
                    c.c(CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR))
                }
            }
            1 -> {
                val target = b as androidx.camera.core.p_2
                target.b()
            }
            2 -> {
                val target = b as androidx.camera.core.k_2
                // Clearing v before f is called, all under target.u, means a second run of this
                // branch finds v null and does not pass the same image to f again.
                synchronized(target.u) {
                    target.w = null
                    val acquiredImage = target.v
                    if (acquiredImage != null) {
                        target.v = null
                        target.f(acquiredImage)
                    }
                }
            }
            3 -> {
                val target = b as Camera2CameraImpl.c_2
                // Acts only while the outer camera is still PENDING_OPEN; in any other state this
                // runnable has no effect.
                if (target.`this$0`.e === Camera2CameraImpl.InternalState.PENDING_OPEN) {
                    target.`this$0`.I(false)
                }
            }
            4 -> {
                val target = b as SurfaceRequest
                target.c()
            }
            5 -> {
                val target = b as WorkerTask
                target.complete()
            }
            6 -> {
                val target = b as androidx.emoji2.text.g_2.b_2
                target.c()
            }
            7 -> {
                v_2.c(4, b as ArrayList<View>)
            }
            8 -> {
                PublisherLiveData.LiveDataSubscriber.a(b as Throwable)
            }
            9 -> {
                val target = b as DefaultDrmSessionManager.c_2
                // Flag c makes the branch run once: after the first pass it is true, and later
                // runs skip both the call to f and the removal.
                if (!target.c) {
                    val drmSessionVar = target.b
                    // When b is null, f is skipped, but the target is still removed from the outer
                    // n collection and marked done.
                    drmSessionVar?.f(target.a)
                    target.`this$0`.n.remove(target)
                    target.c = true
                }
            }
            10 -> {
                val target = b as androidx.media3.exoplayer.source.m_2
                target.apply {
                    // Only the flag G is set here; nothing else happens in this branch.
                    G = true
                }
            }
            11 -> {
                val target = b as androidx.media3.ui.c_2
                target.o()
            }
            12 -> {
                b as SearchQueryTask
                throw NullPointerException()
            }
            13 -> {
                androidx.work.impl.background.systemalarm.c_2.b(b as androidx.work.impl.background.systemalarm.c_2)
            }
            14 -> {
                val deviceUuid = b as String
                val callbacks = Galvenor.deviceUuidCallbacks
                // Every registered callback receives the same device UUID and is then removed from
                // Galvenor.deviceUuidCallbacks, so one registration is called at most once; a key
                // whose value is null is just removed.
                for (key in callbacks.keys) {
                    callbacks[key]?.invoke(deviceUuid)
                    callbacks.remove(key)
                }
            }
            15 -> {
                val target = b as SnackbarInAppViewHolder
                target.a()
            }
            16 -> {
                AFLogger.a(b as Array<AFh1rSDK>)
            }
            17 -> {
                AFd1bSDK.d(b as AFd1bSDK)
            }
            18 -> {
                val target = b as DeviceAuthDialog
                target.f0()
            }
            19 -> {
                val target = b as TransportManager
                // Order matters: appContext must be set before packageName, the rate limiter and
                // the version lookup read it, and configSource must be set before the log source
                // is resolved.
                val app = target.app
                app.ensureNotDeleted()
                target.appContext = app.applicationContext
                target.packageName = target.appContext.packageName

                target.configSource = ConfigSource.getInstance()

                val rateLimit = com.google.firebase.perf.util.g_2(100L, 1L, TimeUnit.MINUTES)
                target.rateLimiter = RateLimiter(target.appContext, rateLimit)
                target.appStateTracker = AppStateTracker.getInstance()

                val configSource = target.configSource
                // Creates the shared LogSourceName instance lazily under a class lock, so
                // concurrent callers get the same object, which getCachedLogSource receives below.
                val logSourceName = synchronized(ConfigurationConstants.LogSourceName::class.java) {
                    if (ConfigurationConstants.LogSourceName.b == null) {
                        ConfigurationConstants.LogSourceName.b = ConfigurationConstants.LogSourceName()
                    }
                    ConfigurationConstants.LogSourceName.b
                }
                val logSource: String
                // Log source order: FIREPERF when useDefaultLogSource is set; otherwise the name
                // that c maps the remote fpr_log_source value to, which is also written to the
                // device cache; otherwise the cached name; otherwise FIREPERF. For example, an
                // unset remote value is read as -1, and unless c has -1 as a key the cached name
                // or FIREPERF is used.
                if (PerfBuildConfig.useDefaultLogSource) {
                    logSource = "FIREPERF"
                } else {
                    val remoteValue = configSource.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L)
                    val sourceNames = ConfigurationConstants.LogSourceName.c
                    val mappedName = if (sourceNames.containsKey(remoteValue)) sourceNames[remoteValue] else null
                    if (mappedName != null) {
                        configSource.deviceCache.setValue("com.google.firebase.perf.LogSourceName", mappedName)
                        logSource = mappedName
                    } else {
                        val cachedName = configSource.getCachedLogSource(logSourceName)
                        logSource = if (cachedName.b()) cachedName.a() else "FIREPERF"
                    }
                }

                target.transport = LogTransport(target.transportFactoryProvider, logSource)

                // The static TransportManager.instance is registered, not target, and the
                // WeakReference alone does not keep it from being garbage collected.
                target.appStateTracker.register(WeakReference(TransportManager.instance))

                val metricBuilder = com.google.firebase.perf.v1.c_2.P()
                target.metricBuilder = metricBuilder

                // Set application id.
                val firebaseApp = target.app
                firebaseApp.ensureNotDeleted()
                val appId = firebaseApp.options.appId
                metricBuilder.r()
                com.google.firebase.perf.v1.c_2.E(metricBuilder.b, appId)

                // Get Package Name & App Version.
                val applicationInfo = com.google.firebase.perf.v1.a_2.K()
                applicationInfo.r()
                com.google.firebase.perf.v1.a_2.E(applicationInfo.b as com.google.firebase.perf.v1.a_2, target.packageName)
                applicationInfo.r()
                com.google.firebase.perf.v1.a_2.F(applicationInfo.b as com.google.firebase.perf.v1.a_2)

                // Fetch App version name from package info.
                val context = target.appContext
                // The version falls back to an empty string when the package is not found or
                // versionName is null, so G always receives a non-null string.
                var app_version = ""
                try {
                    val versionName = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName
                    if (versionName != null) {
                        app_version = versionName
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // Package manager cannot retrieve app version name.
                }
                applicationInfo.r()
                com.google.firebase.perf.v1.a_2.G(applicationInfo.b as com.google.firebase.perf.v1.a_2, app_version)

                metricBuilder.r()
                // applicationInfo.p() is taken only after the package name and version were set,
                // so the value attached to metricBuilder includes both.
                com.google.firebase.perf.v1.c_2.I(metricBuilder.b, applicationInfo.p() as com.google.firebase.perf.v1.a_2)

                // The flag is set only after every field above is assigned, and before the pending
                // queue is drained.
                target.isInitialized.set(true)

                // Each queued pair is handed to target.executor as a DeferredTaskRunnable with
                // selector 23; poll() returns null if the queue emptied between isEmpty and poll,
                // which the null check tolerates.
                while (!target.pendingEvents.isEmpty()) {
                    val pair = target.pendingEvents.poll()

                    if (pair != null) {
                        target.executor.execute(DeferredTaskRunnable(23, target, pair))
                    }
                }
            }
            20 -> {
                val target = b as AppLifecycleIntegration
                target.b()
            }
            21 -> {
                RootViewsSpy.a_2.a(b as RootViewsSpy)
            }
            22 -> {
                val target = b as WindowRecorder
                target.h?.let { recorder ->
                    val options = recorder.b
                    // Three outcomes per run, as the log messages show: paused skips capture;
                    // unchanged content with an unrecycled last frame n resends that frame;
                    // otherwise a fresh capture is attempted.
                    if (recorder.m.get()) {
                        if (!recorder.l.get() && recorder.n?.isRecycled == false) {
                            options.logger.f(SentryLevel.DEBUG, "Content hasn't changed, repeating last known frame")
                            // A copy of n is passed on, so the receiver gets its own bitmap, which
                            // recycling n later does not affect.
                            recorder.n?.let { bimap ->
                                recorder.d?.b(bimap.copy(Bitmap.Config.ARGB_8888, false))
                            }
                        } else {
                            // A missing, zero-sized or hidden root view yields only a debug log,
                            // never a screenshot.
                            val view = recorder.f?.get() as View?
                            if (view == null || view.width <= 0 || view.height <= 0 || !view.isShown) {
                                options.logger.f(SentryLevel.DEBUG, "Root view is invalid, not capturing screenshot")
                            } else {
                                val window = o_2.a(view)
                                if (window == null) {
                                    options.logger.f(SentryLevel.DEBUG, "Window is invalid, not capturing screenshot")
                                } else {
                                    // The bitmap size comes from recorder.a rather than the view,
                                    // and the capture itself runs later as a
                                    // DeferredActionRunnable with selector 5 posted through
                                    // recorder.c.a.
                                    val bitmap = Bitmap.createBitmap(recorder.a.a, recorder.a.b, Bitmap.Config.ARGB_8888)
                                    val run = DeferredActionRunnable(recorder, window, bitmap, view, 5)
                                    recorder.c.a.post(run)
                                }
                            }
                        }
                    } else {
                        options.logger.f(SentryLevel.DEBUG, "ScreenshotRecorder is paused, not capturing screenshot")
                    }
                }
            }
            23 -> {
                b as Unit
            }
            24 -> {
                val target = b as ButtonBannerView
                target.setVisibility(View.VISIBLE)
            }
            25 -> {
                val target = b as ArticleContentView
                // Scrolls e back to its top-left origin, position 0,0.
                target.e.smoothScrollTo(0, 0)
            }
            else -> {
                // Catches every selector not listed above, including negative values and values
                // above 25.
                val target = b as MessageReceiptView
                // When target.d.a.f is false, no call to a() is made; instead view c is animated
                // back to scale 1.0 on both axes.
                if (target.d.a.f) {
                    target.a()
                } else {
                    target.c
                        .animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .start()
                    target.c.clearAnimation()
                }
            }
        }
    }
}
