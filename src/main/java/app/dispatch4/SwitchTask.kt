/*
 * Packs many small two-argument callbacks into one Runnable. The constructor stores an integer
 * kind and two untyped values, and run casts them to the types that kind expects before performing
 * one action, so a wrong pairing fails with ClassCastException at run time. The actions cover
 * camera listener and capture bookkeeping, surface setup, fragment transition completion, decoder
 * counter delivery, provider registration, thread setup, forced report upload, messaging and gauge
 * readings, event persistence, video player updates and error-tracking shutdown. An instance holds
 * only its three constructor values. Kind 0 undoes the registration made by MultiTask kind 0.
 */
package app.dispatch4

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.TotalCaptureResult
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import app.dispatch.SurfaceOutput
import app.worker.SurfaceCloseListener
import app.worker.SurfaceTextureHolder
import app.worker.TextureController
import auth.TokenManager
import camera.SessionStateCallbacks.SessionConfigCallback
import capture.ImageCaptureRequest
import capture.ImageCaptureResult
import checks.CheckHelper
import com.appsflyer.internal.AFj1lSDK
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.datatransport.Priority
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.util.Timer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import components.ProviderSet
import crash.CrashReporter
import datatransport.TransportImpl
import datatransport.TransportRuntime
import decoder.DecoderCounters
import events.AppEventQueue
import events.AppEventStore
import events.SessionEventsState
import executors.CustomThreadFactory
import gauges.CpuGaugeCollector
import gauges.MemoryGaugeCollector
import inject.DeferredValue
import io.sentry.SentryOptions
import io.sentry.android.core.performance.AppStartMetrics
import io.sentry.t2_2
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import logging.RuntimeLogger
import perftransport.PendingPerfEvent
import perftransport.TransportManager
import render.SurfaceTextureRenderer
import reporting.ReportQueue
import threads.ThreadChecker
import token.Token
import util.BuildVersion
import video.VideoEventListener
import webview.WebViewYouTubePlayer
import youtube.VideoEventDispatcher

@Suppress("all")
class SwitchTask(val kind: Int, val first: Any?, val second: Any?): Runnable {

    override fun run() {
        // Any kind not matched by an earlier branch lands in the else branch, which casts its
        // arguments to the HTTP call types.
        when (kind) {
            0 -> {
                val lock = first as CameraOpenLock
                val listener = second as androidx.camera.core.impl.k_2
                val callbacks = lock.callbacks
                // This removes the listener from both the listener list and the executor map,
                // mirroring how MultiTask kind 0 adds it.
                callbacks.listeners.remove(listener)
                callbacks.executors.remove(listener)
                return
            }
            1 -> {
                val tracker = first as CameraOpenLock.CaptureTracker
                val totalCaptureResult = second as TotalCaptureResult
                CameraOpenLock.CaptureTracker.limit
                // Matching listeners are first gathered into a separate set and then removed in
                // one removeAll. That way pending is never changed while the loop is still
                // iterating over it.
                val pendingListeners = HashSet<CameraOpenLock.CaptureListener>()
                val pending = tracker.pending
                for (element in pending) {
                    val listener = element as CameraOpenLock.CaptureListener
                    if (listener.matches(totalCaptureResult)) {
                        pendingListeners.add(listener)
                    }
                }
                // removeAll is skipped when no listener matched this capture result.
                if (!pendingListeners.isEmpty()) {
                    pending.removeAll(pendingListeners)
                }
                return
            }
            2 -> {
                val handler = first as androidx.camera.camera2.internal.p_2
                val target = second as androidx.camera.camera2.internal.o_2
                // requireNonNull throws at this point if handler.f is null, before r is called on
                // it.
                Objects.requireNonNull(handler.f)
                handler.f.r(target)
                return
            }
            3 -> {
                val callback = first as SessionConfigCallback
                val cameraCaptureSession = second as CameraCaptureSession
                callback.delegate.onReady(cameraCaptureSession)
                return
            }
            4 -> {
                val listener = first as SurfaceRequest.d_2
                val result = second as SurfaceRequest.c_2
                SurfaceRequest.m
                listener.e(result)
                return
            }
            5 -> {
                val request = first as ImageCaptureRequest
                val image = second as androidx.camera.core.m_2
                val result = request.pendingResult as ImageCaptureResult
                // The main-thread check runs before the pending result is read or changed.
                ThreadChecker.checkMainThread()
                // An aborted result is dropped without further work, and no callback is posted.
                if (!result.isAborted) {
                    // The capture future must already be done. If it is not, checkState fails with
                    // this message and the result is not marked finished.
                    CheckHelper.checkState("onImageCaptured() must be called before onFinalResult()", result.captureFuture.future.isDone)
                    // The result is marked finished before delivery, and the image then reaches
                    // the request's own executor through CallbackRunnable kind 4.
                    result.markFinished()
                    val pictureRequest = result.pictureRequest
                    pictureRequest.appExecutor().execute(CallbackRunnable(4, pictureRequest, image))
                }
                return
            }
            6 -> {
                val holder = first as SurfaceTextureHolder
                val output = second as SurfaceOutput
                // The surface is created with a close listener bound to this holder and output, on
                // the holder's executor.
                val surface = output.createSurface(holder.executor, SurfaceCloseListener(holder, output))
                val renderer = holder.renderer
                // The renderer's state and GL thread are checked before its outputSurfaces map is
                // touched.
                renderer.ensureState(true)
                renderer.ensureGlThread()
                val outputSurfaces = renderer.outputSurfaces
                // A surface already in the map keeps its existing value and is not reset to
                // NO_OUTPUT_SURFACE.
                if (!outputSurfaces.containsKey(surface)) {
                    outputSurfaces.put(surface, TextureController.NO_OUTPUT_SURFACE)
                }
                // The holder records which surface belongs to this output.
                holder.outputs.put(output, surface)
                return
            }
            8 -> {
                val operation = first as SpecialEffectsController.Operation
                val effect = second as DefaultSpecialEffectsController.TransitionEffect
                // The verbose line is written only when FragmentManager logging is enabled at
                // level 2.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed")
                }
                operation.c(effect)
                return
            }
            9 -> {
                val controller = first as SpecialEffectsController
                val effect = second as SpecialEffectsController.b_2
                SpecialEffectsController.a(controller, effect)
                return
            }
            10 -> {
                val dispatcher = first as androidx.media3.exoplayer.audio.c_2.a_2
                val counters = second as DecoderCounters
                // Lock on the counters once so their latest values are visible to the listener
                synchronized(counters) {}
                val listener = dispatcher.b
                BuildVersion.SDK_INT
                listener.g(counters)
                return
            }
            11 -> {
                val dispatcher = first as VideoEventListener.EventDispatcher
                val counters = second as DecoderCounters
                // Lock on the counters once so their latest values are visible to the listener
                synchronized(counters) {}
                val listener = dispatcher.listener
                BuildVersion.SDK_INT
                listener.onVideoDisabled(counters)
                return
            }
            12 -> {
                val renderer = first as SurfaceTextureRenderer
                val surfaceTexture = second as SurfaceTexture
                // The old texture and surface are captured before the fields are overwritten so
                // that they can be released afterwards.
                val oldSurfaceTexture = renderer.surfaceTexture
                val oldSurface = renderer.surface
                val newSurface = Surface(surfaceTexture)
                renderer.surfaceTexture = surfaceTexture
                renderer.surface = newSurface
                // The old objects are released only after every listener has been handed the new
                // surface. Both old values are null when no surface was set before.
                for (listener in renderer.listeners) {
                    listener.onSurfaceChanged(newSurface)
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
                return
            }
            13 -> {
                val manager = first as TokenManager
                val token = second as Token
                manager.tokenStore.update(token, 3)
                return
            }
            14 -> {
                AFj1lSDK.d(first as AFj1lSDK, second as Runnable)
                return
            }
            15 -> {
                val accessTokenAppId = first as AccessTokenAppIdPair
                val appEvents = second as SessionEventsState
                AppEventQueue.TAG
                // Persistence is skipped while AppEventQueue is flagged as crashing, and any
                // throwable from it is reported against AppEventQueue.
                if (!CrashReporter.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        AppEventStore.persistEvents(accessTokenAppId, appEvents)
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(AppEventQueue::class.java, e)
                    }
                }
                return
            }
            16 -> {
                val callback = first as FetchedAppSettingsManager.a_2
                FetchedAppSettingsManager.a
                callback.onSuccess()
                return
            }
            17 -> {
                val set = first as ProviderSet<Any?>
                val provider = second as DeferredValue<Any?>
                // The lock on the set keeps the null check and the add atomic with other code that
                // locks the same set. While values is still null the provider is parked in
                // pendingProviders; otherwise it is resolved with get() at once.
                synchronized(set) {
                    if (set.values == null) {
                        set.pendingProviders.add(provider)
                    } else {
                        set.values.add(provider.get())
                    }
                }
                return
            }
            18 -> {
                val factory = first as CustomThreadFactory
                val action = second as Runnable
                // The priority and StrictMode policy are applied to the thread running this task
                // before the action starts. When the factory has no policy, the thread keeps
                // whatever policy it already had.
                Process.setThreadPriority(factory.priority)
                val threadPolicy = factory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                action.run()
                return
            }
            19 -> {
                val queue = first as ReportQueue
                val sendLatch = second as CountDownLatch
                try {
                    val transport = queue.transport
                    val priority = Priority.HIGHEST
                    // Only a TransportImpl can be uploaded from here. Any other transport is
                    // logged at level 5 (Log.WARN) and skipped.
                    if (transport is TransportImpl<*>) {
                        val context = transport.transportContext.withPriority(priority)
                        TransportRuntime.getInstance().uploader.logAndUpdateState(context, 1)
                    } else {
                        val tag = RuntimeLogger.buildTag("ForcedSender")
                        if (Log.isLoggable(tag, 5)) {
                            io.sentry.android.core.SentryLogcatAdapter.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                        }
                    }
                } catch (e: Exception) {
                }
                // Exceptions from the upload are swallowed, so the latch is always counted down
                // and a thread waiting on it is released even when the send fails.
                sendLatch.countDown()
                return
            }
            20 -> {
                val messaging = first as FirebaseMessaging
                val task = second as TaskCompletionSource<Any?>
                FirebaseMessaging.l
                try {
                    // Exactly one of setResult or setException is called, so the task always
                    // completes.
                    task.setResult(messaging.a())
                } catch (e: Exception) {
                    task.setException(e)
                }
                return
            }
            21 -> {
                val collector = first as CpuGaugeCollector
                val timer = second as Timer
                CpuGaugeCollector.logger
                val reading = collector.collectCpuMetric(timer)
                // A null reading is not added to the list.
                if (reading != null) {
                    collector.cpuReadings.add(reading)
                }
                return
            }
            22 -> {
                val collector = first as MemoryGaugeCollector
                val timer = second as Timer
                MemoryGaugeCollector.logger
                val reading = collector.collectMemoryMetric(timer)
                // A null reading is not added to the list.
                if (reading != null) {
                    collector.memoryReadings.add(reading)
                }
                return
            }
            23 -> {
                val manager = first as TransportManager
                val event = second as PendingPerfEvent
                TransportManager.logger
                // The queued event is replayed with the metric builder and app state it was stored
                // with.
                manager.syncLog(event.perfMetricBuilder, event.appState)
                return
            }
            24 -> {
                val dispatcher = first as VideoEventDispatcher
                val state = second as PlayerState
                // Each listener receives the new state along with the player instance.
                for (listener in dispatcher.player.getListeners()) {
                    listener.onStateChange(dispatcher.player.getInstance(), state)
                }
                return
            }
            25 -> {
                val player = first as WebViewYouTubePlayer
                val rate = second as PlaybackRate
                WebViewYouTubePlayer.instanceCount
                val url = StringBuilder("javascript:setPlaybackRate(")
                // UNKNOWN is treated as normal speed. For example, RATE_0_5 produces
                // "javascript:setPlaybackRate(0.5)" and UNKNOWN produces
                // "javascript:setPlaybackRate(1.0)".
                val value = when (rate) {
                    PlaybackRate.UNKNOWN, PlaybackRate.RATE_1 -> 1.0f
                    PlaybackRate.RATE_0_25 -> 0.25f
                    PlaybackRate.RATE_0_5 -> 0.5f
                    PlaybackRate.RATE_1_5 -> 1.5f
                    PlaybackRate.RATE_2 -> 2.0f
                }
                player.loadUrl(url.append(value).append(')').toString())
                return
            }
            26 -> {
                val integration = first as io.sentry.y_2
                val hub = second as io.sentry.m0_2
                hub.a(integration.a.getShutdownTimeoutMillis())
                return
            }
            27 -> {
                val client = first as io.sentry.c0_2
                val options = second as SentryOptions
                client.r(options.getFlushTimeoutMillis())
                return
            }
            28 -> {
                val callbacks = first as io.sentry.android.core.k0_2
                val isClosed = second as AtomicBoolean
                // compareAndSet lets only the first caller run the close body, even when calls
                // overlap. Every later call sees true and does nothing.
                if (isClosed.compareAndSet(false, true)) {
                    val provider = callbacks.d
                    synchronized(provider) {
                        val metrics = AppStartMetrics.b()
                        metrics.d.k()
                        metrics.c.k()
                        val app = provider.b
                        if (app != null) {
                            val lifecycle = provider.c
                            if (lifecycle != null) {
                                // The callbacks are unregistered only when both the application
                                // and the lifecycle object are present.
                                app.unregisterActivityLifecycleCallbacks(lifecycle)
                            }
                        }
                    }
                }
                return
            }
            else -> {
                val call = first as io.sentry.okhttp.a_2
                val timestamp = second as t2_2
                // The whole branch is skipped once call.h is set.
                if (!call.h.get()) {
                    val spans = call.c.values as Iterable<*>
                    run check@{
                        // Every span is checked with c(). If all spans return true, or the
                        // collection is empty, b runs. If one returns false, b is skipped only
                        // when call.e is non-null and its c() is true. For example, spans giving
                        // [true, false] with e.c() true return early.
                        if (spans !is Collection<*> || !spans.isEmpty()) {
                            val iterator = spans.iterator()
                            do {
                                if (!iterator.hasNext()) {
                                    return@check
                                }
                            } while ((iterator.next() as io.sentry.o0_2).c())
                            val span = call.e
                            if (span != null && span.c()) {
                                return
                            }
                        }
                    }
                    io.sentry.okhttp.a_2.b(call, timestamp, null, 2)
                }
                return
            }
        }
    }
}
