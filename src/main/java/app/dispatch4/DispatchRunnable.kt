/*
 * Packages a single call as a Runnable so it can be passed to executors and handlers. run switches
 * on kind, casts target and argument to the types that branch needs, and makes one call. Kinds 0
 * through 23 each have a branch, and every other value falls through to the activity branch. Casts
 * are checked only when the runnable executes, on whichever thread runs it. The runnable keeps no
 * state beyond its three constructor values, and branches that touch shared data lock the target's
 * own objects.
 */
package app.dispatch4

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Pair
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.callbacks.CallbackHub
import app.callbacks.CallbackSource
import app.camera.SessionCallbacks
import app.capture.CaptureProcessor
import app.completion.CompleterBinder
import app.components.OptionalProvider
import app.crash.CrashReporter
import app.deferred.DeferredValue
import app.dispatch2.TaskRunnable
import app.events.DeviceEventsManager
import app.executors.CameraExecutors
import app.futures.ObservableFuture
import app.gauges.ReadingCollector
import app.gauges.SampleCollector
import app.perf.PreferenceCache
import app.player.renderer.RendererCounters
import app.player.renderer.SourceRegistry
import app.player.video.VideoEvents
import app.preview.SurfaceReleaseListener
import app.tasks2.ContextRunnable
import app.work.WorkRunner
import com.appsflyer.internal.AFj1lSDK
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.util.Timer
import java.util.Random
import kotlin.math.max

/** Runs the call selected by [kind] on [target], passing [argument]. */
class DispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when(kind) {
            0 -> (target as androidx.camera.core.impl.k_2).b(argument as androidx.camera.core.impl.n_2)
            1 -> (target as androidx.camera.core.impl.k1_2.c_2).onError()
            2 -> {
                val self = target as SessionCallbacks.Adapter
                val cameraCaptureSession = argument as CameraCaptureSession

                self.callback.onConfigureFailed(cameraCaptureSession)
            }
            3 -> (target as CompleterBinder).bind(argument as CallbackToFutureAdapter.Completer<*>)
            4 -> {
                val self = target as SurfaceRequest.d_2
                val result = argument as SurfaceRequest.c_2

                self.e(result)
            }
            // With no output options the packet is processed in memory, otherwise it is written to
            // a file. Every outcome, failures included, is posted to the camera callback executor
            // instead of being delivered on the processing thread.
            5 -> {
                val self = target as CaptureProcessor
                val request = argument as CaptureProcessor.Packet

                val imageProxy = request.request()

                try {
                    if (request.request().outputOptions == null) {
                        val outputFile = self.processInMemory(request)
                        CameraExecutors.callbackExecutor().execute(ResultRunnable(5, imageProxy, outputFile))
                    } else {
                        val data = self.processToFile(request)
                        CameraExecutors.callbackExecutor().execute(androidx.camera.camera2.internal.b_2(2, imageProxy, data))
                    }
                } catch (e: ImageCaptureException) {
                    // Capture errors pass through unchanged. Low memory and other runtime failures
                    // are wrapped in an ImageCaptureException with their own message, and all of
                    // them go through TaskRunnable kind 8.
                    CameraExecutors.callbackExecutor().execute(TaskRunnable(8, imageProxy, e))
                } catch (e: OutOfMemoryError) {
                    val exception = ImageCaptureException(
                        "Processing failed due to low memory.", e
                    )
                    CameraExecutors.callbackExecutor().execute(TaskRunnable(8, imageProxy, exception))
                } catch (e: RuntimeException) {
                    val exception = ImageCaptureException("Processing failed.", e)
                    CameraExecutors.callbackExecutor().execute(TaskRunnable(8, imageProxy, exception))
                }
            }
            6 -> {
                val self = target as androidx.camera.view.e_2
                val surfaceRequest = argument as SurfaceRequest?

                // Only clear the state when it still belongs to this request.
                if (self.h != null && self.h === surfaceRequest) {
                    self.h = null
                    self.g = null
                }

                // A set release listener is notified once and then dropped, whether or not the
                // request above matched.
                if (self.l != null) {
                    (self.l as SurfaceReleaseListener).onSurfaceReleased()
                    self.l = null
                }
            }
            7 -> DispatchQueue.a(target as DispatchQueue, argument as Runnable)
            8 -> {
                // The pair's first element must unbox to an Int, and its second may be null.
                val self = target as SourceRegistry.EventForwarder
                val event = argument as Pair<*, *>

                self.owner.eventListener.onSourceEvent(
                    event.first as Int,
                    event.second as androidx.media3.exoplayer.source.i_2.b_2?
                )
            }
            9 -> {
                val self = target as androidx.media3.exoplayer.audio.c_2.a_2
                val event = argument as Exception

                self.b.u(event)
            }
            10 -> {
                val self = target as androidx.media3.exoplayer.drm.b_2.a_2
                val event = argument as androidx.media3.exoplayer.drm.b_2

                event.y(self.a, self.b)
            }
            11 -> {
                val self = target as VideoEvents.Dispatcher
                val event = argument as RendererCounters

                self.listener.onCountersReported(event)
            }
            // The target is not used, and the handler is built one way from API 28 on and another
            // way below it. The context task is posted to the main looper after 5000 ms plus a
            // random 0 to 999 ms, because nextInt(max(1000, 1)) is nextInt(1000).
            12 -> {
                val self = target as ProfileInstallerInitializer
                val context = argument as Context

                val handler =
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                    else Handler(Looper.getMainLooper())

                handler.postDelayed(ContextRunnable(context, 9), (5000 + Random().nextInt(max(1000, 1))).toLong())
            }
            13 -> {
                val self = target as WorkRunner
                val delegate = argument as ObservableFuture<*>

                // When the worker's result future holds an AbstractFuture.b_2 value, the delegate
                // future is cancelled and allowed to interrupt.
                if (self.resultFuture.a is AbstractFuture.b_2) {
                    delegate.cancel(true)
                }
            }
            14 -> {
                val self = target as ConstraintTrackingWorker

                @Suppress("UNCHECKED_CAST")
                val future = argument as ObservableFuture<androidx.work.d_2.a_2>

                // The flag test and the update of the worker's future happen together while
                // holding the worker's lock object. This keeps them a single step with respect to
                // other code that uses the same lock.
                synchronized(self.f) {
                    if (self.g) {
                        self.h.j(androidx.work.d_2.a_2.b_2())
                    } else {
                        self.h.l(future)
                    }
                }
            }
            15 -> AFj1lSDK.b(target as AFj1lSDK, argument as Runnable)
            // The source event is unused. The callback is cast to SimpleCallback, which throws for
            // any other callback type.
            16 -> {
                val self = target as CallbackHub.Callback
                val event = argument as CallbackSource

                (self as CallbackHub.SimpleCallback).notifyCallback()
            }
            17 -> {
                val self = target as String
                val event = argument as AppEvent

                // Each level is skipped when crash tracking marks its class as failing. The event
                // is sent as a one-element list of custom app events with the target string, and
                // any throwable is reported against the inner or outer class instead of escaping.
                if (!CrashReporter.isCrashing(DeviceEventsManager::class.java)) {
                    try {
                        val list = listOf(event)
                        if (!CrashReporter.isCrashing(RemoteServiceWrapper::class.java)) {
                            try {
                                RemoteServiceWrapper.a.b(RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, self, list)
                            } catch (e: Throwable) {
                                CrashReporter.handleThrowable(RemoteServiceWrapper::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashReporter.handleThrowable(DeviceEventsManager::class.java, e)
                    }
                }
            }
            18 -> {
                val self = target as OptionalProvider
                val event = argument as DeferredValue

                // A value can be provided only once, and a call after any delegate is set throws.
                if (self.delegate !== OptionalProvider.EMPTY) throw IllegalStateException("provide() can be called only once.")
                // The handler is taken and cleared while the value is installed under the lock, so
                // only this call gets it. The handler runs after the lock is released, and the
                // assertion throws if none was registered.
                val handler = synchronized(self) {
                    val current = self.handler
                    self.handler = null
                    self.delegate = event
                    current
                }
                handler!!.handle(event)
            }
            19 -> {
                val self = target as com.google.firebase.messaging.m_2
                val event = argument as Intent

                // Only the intent is passed on; the target is cast but not used.
                com.google.firebase.messaging.m_2.a(event)
            }
            20 -> {
                val self = target as com.google.firebase.messaging.q_2
                @Suppress("UNCHECKED_CAST")
                val event = argument as TaskCompletionSource<Any?>

                // A returned value or a thrown Exception settles the task source. Throwables that
                // are not Exceptions are not caught.
                try {
                    val res = self.a()
                    event.setResult(res)
                } catch (ex: Exception) {
                    event.setException(ex)
                }
            }
            21 -> {
                val self = target as PreferenceCache
                val event = argument as Context?

                if (self.sharedPreferences == null && event != null) {
                    self.sharedPreferences = event.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            22 -> {
                val self = target as ReadingCollector
                val event = argument as Timer

                // Each run adds at most one reading, and a null read adds nothing.
                val reading = self.read(event)
                if (reading != null) {
                    self.readings.add(reading)
                }
            }
            23 -> {
                val self = target as SampleCollector
                val event = argument as Timer

                // Same rule for samples: each run adds at most one, and a null sample adds
                // nothing.
                val sample = self.sample(event)
                if (sample != null) {
                    self.samples.add(sample)
                }
            }
            else -> {
                // Every kind outside 0 to 23 reaches this branch and expects an Activity argument.
                val self = target as io.sentry.android.core.b_2
                val activity = argument as Activity

                self.a.a.c(activity)
            }
        }
    }
}
