/*
 * Runs one of many small deferred actions, chosen by the integer kind, on whatever executor,
 * handler or timer the runnable is posted to. The untyped target and payload are cast to the types
 * that kind expects, so each kind must be paired with matching arguments; a mismatch shows up only
 * as a ClassCastException when run executes. Several kinds check CrashReporter first and report
 * any Throwable instead of letting it escape. Kind 15 re-posts this same class as kind 14 onto
 * another handler, so one action can move across two threads.
 */
package app.dispatch2

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.util.Pair
import android.view.Surface
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.q0_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.exoplayer.audio.AudioSink
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.appevents.internal.AppEventsLoggerUtility
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.ApplicationProcessState
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject
import app.dialog.AttributionIdentifiers
import appevents.DeviceIdentity
import appevents.KeyValueStore
import billing.PurchaseHistoryClient
import cameracompat.CameraManagerCompat
import cameracompat.CaptureSessionCompat
import cameracore.CameraTaskRunnable
import camerastate.OutputEvent
import camerastate.StateEvent
import common.Checks
import crashguard.CrashReporter
import eventbus.Event
import eventbus.EventSubscriber
import fonts.FontLoader
import imagecapture.ImageCaptureContext
import imagecapture.ImageCaptureResult
import indexing.IndexingScheduler
import media.MediaSourceRegistry
import processing.SurfaceOutputHandle
import processing.SurfaceProcessor
import processing.SurfaceReleaseCallback
import sdk.SdkState
import tasks.TaskFuture
import threading.ThreadChecker
import util.CheckHelper
import androidx.core.util.Consumer
import youtube.PlayerBridge

// Runs one of several small deferred tasks, selected by kind.
class TaskRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // onRunFinished sits in finally so the guard is notified whether the delegate
                // returns or throws; an exception from the delegate still propagates out of run
                // after that notification.
                val guard = target as SerialExecutor.ExecutionGuard
                val delegate = payload as Runnable
                try {
                    delegate.run()
                } finally {
                    guard.onRunFinished()
                }
            }
            1 -> {
                val camera = target as Camera2CameraImpl
                @Suppress("UNCHECKED_CAST")
                val completer = payload as CallbackToFutureAdapter.Completer<Boolean>
                val session = camera.s
                // With no session to check, the future is completed with false rather than left
                // pending.
                if (session == null) {
                    completer.set(false)
                } else {
                    val sessionId = Camera2CameraImpl.u(session)
                    completer.set(camera.a.d(sessionId))
                }
            }
            2 -> {
                val camera = target as Camera2CameraImpl
                @Suppress("UNCHECKED_CAST")
                val useCases = payload as List<Nothing>
                // control is read before G runs, so i is called on the value h held at the start
                // even if G reassigns it, and finally makes that call happen even when G throws.
                val control = camera.h
                try {
                    camera.G(useCases)
                } finally {
                    control.i()
                }
            }
            3 -> {
                // Kinds 3 and 4 only forward a platform camera callback, so the thread it arrives
                // on is set by whoever runs this runnable.
                val callback = target as CaptureSessionCompat.SessionConfigCallback
                val session = payload as CameraCaptureSession
                callback.stateCallback.onConfigured(session)
            }
            4 -> {
                val callback = target as CameraManagerCompat.CameraAvailabilityCallback
                val cameraId = payload as String
                callback.availabilityCallback.onCameraUnavailable(cameraId)
            }
            5 -> {
                val event = target as StateEvent
                @Suppress("UNCHECKED_CAST")
                val observer = payload as q0_2.a_2<Any?>
                observer.a(event)
            }
            6 -> {
                val provider = target as Preview.SurfaceProvider
                val request = payload as SurfaceRequest
                provider.onSurfaceRequested(request)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val consumer = target as Consumer<Any?>
                val surface = payload as Surface
                consumer.accept(androidx.camera.core.d_2(3, surface))
            }
            8 -> {
                val context = target as ImageCaptureContext
                val exception = payload as ImageCaptureException
                val result = context.resultHandler as ImageCaptureResult
                // The main-thread check happens before any result state is read or changed.
                ThreadChecker.checkMainThread()
                // An aborted result skips the whole branch, so the exception is never delivered.
                if (!result.isAborted) {
                    // Enforces call order: the capture completer's future must already be done
                    // before the final error result is marked, otherwise checkState fails with
                    // this message.
                    CheckHelper.checkState("onImageCaptured() must be called before onFinalResult()", result.captureCompleter.future.isDone)
                    result.markComplete()
                    ThreadChecker.checkMainThread()
                    val request = result.request
                    // The error is handed to a CameraTaskRunnable of kind 7 on the request's own
                    // executor, not on the main thread where the checks ran.
                    request.executor().execute(CameraTaskRunnable(7, request, exception))
                }
            }
            9 -> {
                val processor = target as SurfaceProcessor
                val request = payload as SurfaceRequest
                // The count is raised before the texture is created, so it is already incremented
                // if a later step throws.
                processor.inputSurfaceCount++
                val controller = processor.textureController
                // checkReady(true) must pass before the external texture is activated and its
                // texture ID is used to build the SurfaceTexture.
                controller.checkReady(true)
                controller.activateExternalTexture()
                val texture = SurfaceTexture(controller.textureId)
                // The default buffer size is taken from the width and height of request.b, so the
                // producer's frames get that size.
                texture.setDefaultBufferSize(request.b.width, request.b.height)
                val surface = Surface(texture)
                // The release callback receives the processor, texture and surface built here, and
                // provideSurface gets the processor's executor.
                request.provideSurface(surface, processor.executor, SurfaceReleaseCallback(processor, texture, surface))
                // The frame listener is attached only after provideSurface; the processor's
                // handler is the thread on which frame callbacks arrive.
                texture.setOnFrameAvailableListener(processor, processor.handler)
            }
            10 -> {
                val output = target as SurfaceOutputHandle
                // The consumer is read from the reference when run executes, not when the task is
                // built, so a consumer swapped in after posting receives the event.
                val consumerRef = payload as AtomicReference<*>
                @Suppress("UNCHECKED_CAST")
                (consumerRef.get() as Consumer<Any?>).accept(OutputEvent(output))
            }
            11 -> {
                (target as FontLoader.FontLoadCallback).onFontRetrieved(payload as Typeface)
            }
            13 -> {
                val listener = target as MediaSourceRegistry.ForwardingEventListener
                val pair = payload as Pair<*, *>
                // Both pair elements are cast to nullable types, so a null first or second value
                // is passed through to onEvent unchanged.
                listener.`this$0`.eventListener.onEvent(pair.first as Int?, pair.second as androidx.media3.exoplayer.source.i_2.b_2?)
            }
            14 -> {
                val eventDispatcher = target as androidx.media3.exoplayer.audio.c_2.a_2
                val config = payload as AudioSink.a_2
                eventDispatcher.b.e(config)
            }
            15 -> {
                val listener = target as androidx.media3.exoplayer.audio.h_2.b_2
                val config = payload as AudioSink.a_2
                val eventDispatcher = listener.`this$0`.Y0
                val handler = eventDispatcher.a
                // Kind 15 only hops threads: it posts a kind 14 task with the same config onto the
                // dispatcher's handler, and drops the config when that handler is null.
                if (handler != null) {
                    handler.post(TaskRunnable(14, eventDispatcher, config))
                }
            }
            16 -> {
                val keyRequest = target as androidx.media3.exoplayer.drm.b_2.a_2
                (payload as androidx.media3.exoplayer.drm.b_2).J(keyRequest.a, keyRequest.b)
            }
            17 -> {
                Checks.verify(target)
                // this branch always fails
                throw NullPointerException()
            }
            18 -> {
                // this branch always fails
                throw NullPointerException()
            }
            19 -> {
                val context = target as Context
                val applicationId = payload as String
                // The whole branch is skipped while CrashReporter reports SdkState as crashing.
                if (!CrashReporter.isCrashing(SdkState)) {
                    try {
                        try {
                            val identifiers = AttributionIdentifiers.AttributionIdentifierProvider.fromContext(context)
                            val preferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0)
                            // The last ping time is kept per application ID, for example under key
                            // ping123 for ID 123, and 0 is read back when no time has been stored.
                            val pingKey = "ping$applicationId"
                            val lastPing = preferences.getLong(pingKey, 0L)
                            val installEvent: JSONObject?
                            try {
                                installEvent = AppEventsLoggerUtility.getJSONObjectForGraphAPICall(
                                    AppEventsLoggerUtility.GraphAPIActivityType.MOBILE_INSTALL_EVENT,
                                    identifiers,
                                    DeviceIdentity.anonymousDeviceId(context),
                                    SdkState.isEventUsageLimited(context),
                                    context)
                            } catch (e: JSONException) {
                                // A JSON failure becomes a FacebookException, which the enclosing
                                // catch of Exception then swallows.
                                throw FacebookException("An error occurred while publishing install.", e)
                            }
                            // For application ID 123 the post path is 123/activities.
                            val path = String.format("%s/activities", applicationId)
                            val request = GraphRequest.Companion.newPostRequest(null, path, installEvent, null)
                            // the ping time is stored only after the first successful ping
                            if (lastPing == 0L && request.c().c == null) {
                                // Because the && short-circuits, request.c() is called only when
                                // no ping time is stored yet, and the time is written only when
                                // the c field of its result is null.
                                val editor = preferences.edit()
                                editor.putLong(pingKey, System.currentTimeMillis())
                                editor.apply()
                            }
                        } catch (e: Exception) {
                            // install ping failures are ignored
                        }
                    } catch (e: Throwable) {
                        // Errors that get past the inner Exception handler are reported against
                        // SdkState instead of escaping run.
                        CrashReporter.report(SdkState, e)
                    }
                }
            }
            20 -> {
                val key = target as String
                val value = payload as String
                if (!CrashReporter.isCrashing(KeyValueStore::class.java)) {
                    try {
                        // The store is initialized lazily on first write so sharedPreferences
                        // exists before the edit below.
                        if (!KeyValueStore.initialized.get()) {
                            KeyValueStore.initialize()
                        }
                        // apply commits the change in memory and writes it to disk asynchronously,
                        // so this call does not block.
                        KeyValueStore.sharedPreferences.edit().putString(key, value).apply()
                    } catch (e: Throwable) {
                        CrashReporter.report(KeyValueStore::class.java, e)
                    }
                }
            }
            21 -> {
                val scheduler = target as IndexingScheduler
                val indexingTask = payload as TimerTask
                if (!CrashReporter.isCrashing(IndexingScheduler::class.java)) {
                    try {
                        try {
                            val previousTimer = scheduler.indexingTimer
                            // The earlier timer is cancelled and lastTreeDigest cleared before a
                            // new timer starts, so repeated runs do not leave two timers
                            // scheduling indexing.
                            previousTimer?.cancel()
                            scheduler.lastTreeDigest = null
                            val timer = Timer()
                            // The task runs at once and then every 1000 ms on the Timer's own
                            // thread; if this TimerTask was already scheduled, Timer throws
                            // IllegalStateException, which the catch below logs.
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            scheduler.indexingTimer = timer
                        } catch (e: Exception) {
                            io.sentry.android.core.SentryLogcatAdapter.e(IndexingScheduler.TAG, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashReporter.report(IndexingScheduler::class.java, e)
                    }
                }
            }
            22 -> {
                val client = target as PurchaseHistoryClient
                val queryPurchaseHistoryRunnable = payload as Runnable
                if (!CrashReporter.isCrashing(PurchaseHistoryClient::class.java)) {
                    try {
                        val purchases = client.historyPurchaseSet
                        // Copying into a new ArrayList hands querySkuDetails a snapshot, so later
                        // changes to historyPurchaseSet do not affect this query.
                        client.querySkuDetails(ArrayList(purchases), queryPurchaseHistoryRunnable)
                    } catch (e: Throwable) {
                        CrashReporter.report(PurchaseHistoryClient::class.java, e)
                    }
                }
            }
            23 -> {
                // Only the entry's key is used, cast to the subscriber; the entry's value is not
                // read.
                val entry = target as Map.Entry<*, *>
                val event = payload as Event
                (entry.key as EventSubscriber).onEvent(event)
            }
            24 -> {
                val callable = target as Callable<*>
                val handler = payload as TaskFuture.CompletionHandler
                // Any Exception from call completes the future exceptionally; Errors are not
                // caught here and leave run without completing it in this branch.
                try {
                    val result = callable.call()
                    handler.`this$0`.complete(result)
                } catch (e: Exception) {
                    handler.`this$0`.completeExceptionally(e)
                }
            }
            25 -> {
                val trace = target as AppStartTrace
                val builder = payload as com.google.firebase.perf.v1.i_2.b_2
                val metric = builder.p() as com.google.firebase.perf.v1.i_2
                // The state passed along is always FOREGROUND_BACKGROUND, whatever the process
                // state is when this runs.
                val state = ApplicationProcessState.FOREGROUND_BACKGROUND
                trace.b.c(metric, state)
            }
            26 -> {
                val bridge = target as PlayerBridge
                val videoId = payload as String
                // Every listener gets the same player instance and video ID, in the order
                // getListeners returns them.
                for (listener in bridge.player.getListeners()) {
                    listener.onVideoId(bridge.player.getInstance(), videoId)
                }
            }
            // Kind 27 stores the result of dateProvider.b() in h before setting i to false; every
            // kind value not matched above falls to the final branch, which hands the payload
            // collection and the name breadcrumbs.json to the target's h.
            27 -> {
                val watchdog = target as io.sentry.android.core.a_2
                val dateProvider = payload as io.sentry.transport.e_2
                watchdog.h = dateProvider.b()
                watchdog.i.set(false)
            }
            else -> {
                (target as io.sentry.cache.f_2).h(payload as Collection<*>, "breadcrumbs.json")
            }
        }
    }
}
