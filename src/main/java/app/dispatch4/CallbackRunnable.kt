/*
 * Runs one of many unrelated callbacks, chosen by the integer mode fixed at construction. Each
 * branch casts target and argument to the types it expects and forwards them to camera, fragment,
 * media, worker, analytics, Sentry or UI code. A caller must pair each mode with matching objects,
 * or the cast throws ClassCastException. The runnable keeps no state of its own; every effect
 * lands on the target objects. Modes 6 and 19, and any value outside 0 to 22, fall through to the
 * last branch.
 */
package app.dispatch4

import android.content.Context
import android.hardware.SensorEvent
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.widget.ImageButton
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import androidx.work.impl.utils.futures.AbstractFuture
import app.camera.DeviceCallbacks
import app.camera.SessionCallbacks
import app.capture.ImageCaptureContext
import app.concurrent.GuardedExecutor
import app.eventlog.EventRecorder
import app.events.EventForwarder
import app.futures.CompleterTask
import app.helpers.CrashReporter
import app.mediautil.BuildVersion
import app.playback.PlaylistHolder
import app.sdk.ApiConfig
import app.state.StateObserver
import app.state.StateUpdate
import app.tasks.TaskRunner
import app.tasks2.SearchQueryTask
import app.work.ForwardingWork
import app.worker.SurfaceTextureHolder
import app.youtube.VideoEventDispatcher
import com.appsflyer.internal.AFj1hSDK
import com.appsflyer.internal.AFj1lSDK
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import io.sentry.SentryLevel
import io.sentry.SpotlightIntegration
import io.sentry.v2_2
import java.net.HttpURLConnection
import java.util.Objects
import java.util.zip.GZIPOutputStream
import zendesk.ui.android.conversation.composer.MessageComposerView

/**
 * The run() method is the only reader of these fields; target is usually the receiver and argument
 * the value handed to it, though mode 15 takes its event name as target.
 */
class CallbackRunnable(val mode: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // The session is removed from both of its owner's collections while holding the
                // owner's b lock; session.r and session.f.n are then called with other only after
                // the lock is released.
                val session = target as androidx.camera.camera2.internal.p_2
                val other = argument as androidx.camera.camera2.internal.o_2

                val owner = session.b
                synchronized(owner.b) {
                    owner.c.remove(session)
                    owner.d.remove(session)
                }
                session.r(other)
                Objects.requireNonNull(session.f)
                session.f.n(other)
            }
            // Modes 1 and 2 only unwrap the callback wrapper and forward the session or device to
            // its delegate.
            1 -> (target as SessionCallbacks.SessionConfigCallback).delegate.onActive(argument as CameraCaptureSession)
            2 -> (target as DeviceCallbacks.DeviceStateCallback).delegate.onOpened(argument as CameraDevice)
            3 -> (target as CompleterTask).attach(argument as CallbackToFutureAdapter.a_2<*>)
            4 -> {
                val captureContext = target as ImageCaptureContext
                val image = argument as androidx.camera.core.m_2
                Objects.requireNonNull(captureContext.captureCallback())
                Objects.requireNonNull(image)
            }
            5 -> (target as SurfaceTextureHolder).callbacks.add(
                argument as SurfaceTextureHolder.SurfaceCallback,
            )
            7 -> {
                val transitionEffect = argument as DefaultSpecialEffectsController.TransitionEffect
                val operation = target as SpecialEffectsController.Operation
                // The verbose message is built only when FragmentManager logging at level 2 is
                // enabled; operation.c runs either way.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
                operation.c(transitionEffect)
            }
            8 -> {
                val listener = target as PlaylistHolder.ForwardingListener
                val pair = argument as Pair<*, *>
                // The pair carries an Int and a media period id, either possibly null, and both
                // are passed on unchanged to the owning holder's event listener.
                listener.`this$0`.eventListener.onPeriodEvent(
                    pair.first as Int?,
                    pair.second as androidx.media3.exoplayer.source.i_2.b_2?,
                )
            }
            9 -> {
                val decoderName = argument as String
                val sink = target as androidx.media3.exoplayer.audio.c_2.a_2
                val version = BuildVersion.sdkInt
                sink.b.d(decoderName)
            }
            10 -> {
                val instance = target as androidx.media3.exoplayer.drm.b_2.a_2
                val event = argument as androidx.media3.exoplayer.drm.b_2
                event.C(instance.a, instance.b)
            }
            11 -> {
                val entry = argument as String
                val searchQueryTask = target as SearchQueryTask
                val results = emptyList<Any>()
                throw NullPointerException()
            }
            12 -> {
                val completer = argument as androidx.work.impl.utils.futures.a_2<Any?>
                val work = target as ForwardingWork
                // If the forwarded future's field a holds an AbstractFuture.b_2, completer is
                // cancelled with true and produceResult() is never called; otherwise the produced
                // value is set through completer.l.
                if (work.future.a !is AbstractFuture.b_2) {
                    completer.l(work.resultSource.produceResult())
                } else {
                    completer.cancel(true)
                }
            }
            13 -> {
                val thisRef = target as AFj1hSDK
                val event = argument as SensorEvent
                AFj1hSDK.a(thisRef, event)
            }
            14 -> {
                val thisRef = target as AFj1lSDK
                val event = argument as Runnable
                AFj1lSDK.e(thisRef, event)
            }
            15 -> {
                val entry = target as String
                val payload = argument as Bundle
                // The event is dropped while CrashReporter has EventForwarder disabled. Otherwise
                // a new EventRecorder is built from the application context and logs payload under
                // the name held in target. Any Throwable, including one from
                // getApplicationContext, goes to CrashReporter instead of the caller.
                if (!CrashReporter.isDisabled(EventForwarder::class.java)) {
                    try {
                        val context: Context = ApiConfig.getApplicationContext()
                        EventRecorder(context, null).logEvent(payload, entry)
                    } catch (th: Throwable) {
                        CrashReporter.report(EventForwarder::class.java, th)
                    }
                }
            }
            16 -> {
                val task = target as Runnable
                val completion = argument as TaskRunner.Completion
                // Only Exception is caught and passed to the owning runner's fail, so an Error
                // propagates out of run(). Nothing is signalled on success, unlike EventRunnable
                // mode 21.
                try {
                    task.run()
                } catch (e: Exception) {
                    (completion as TaskRunner.TaskCompletionCallback).`this$0`.fail(e)
                }
            }
            17 -> {
                (target as StateObserver).onState(argument as StateUpdate)
            }
            18 -> {
                val event = target as VideoEventDispatcher
                val playbackRate = argument as PlaybackRate
                // Every registered listener receives the player instance and the new rate, in the
                // order getListeners returns them.
                for (next in event.player.getListeners()) {
                    next.onPlaybackRateChanged(event.player.getInstance(), playbackRate)
                }
            }
            20 -> {
                val spotlightIntegration = target as SpotlightIntegration
                val envelope = argument as v2_2

                try {
                    // requireNotNull throws IllegalArgumentException when options are missing; the
                    // outer catch logs that as a connection failure and no request is made.
                    val sentryOptions = spotlightIntegration.a
                    requireNotNull(sentryOptions) {
                        "SentryOptions are required to send envelopes."
                    }
                    // A configured spotlight URL is used when present; otherwise one of two fixed
                    // local stream endpoints is picked by the flag io.sentry.util.k_2.a.
                    val connectionUrl = if (sentryOptions.getSpotlightConnectionUrl() != null) {
                        spotlightIntegration.a.getSpotlightConnectionUrl()
                    } else {
                        if (io.sentry.util.k_2.a) {
                            "http://10.0.2.2:8969/stream"
                        } else {
                            "http://localhost:8969/stream"
                        }
                    }
                    val httpURLConnection: HttpURLConnection = SpotlightIntegration.b(connectionUrl)
                    try {
                        // The envelope is serialized through a GZIP stream. The nested use blocks
                        // close the GZIP stream before the connection's output stream, so the
                        // compressed data is finished before the response is read.
                        httpURLConnection.getOutputStream().use { o ->
                            GZIPOutputStream(o).use { gZIPOutputStream ->
                                spotlightIntegration.a.getSerializer().c(envelope, gZIPOutputStream)
                            }
                        }
                    } catch (th: Throwable) {
                        // A write failure is logged at ERROR and not rethrown, and the finally
                        // block still runs.
                        spotlightIntegration.b.c(
                            SentryLevel.ERROR,
                            "An exception occurred while submitting the envelope to the Sentry server.",
                            th,
                        )
                    } finally {
                        // After either a successful write or a logged failure, the response code
                        // is logged at DEBUG and the connection is then passed to
                        // SpotlightIntegration.a.
                        val responseCode = httpURLConnection.responseCode
                        spotlightIntegration.b.f(
                            SentryLevel.DEBUG,
                            "Envelope sent to spotlight: %d",
                            responseCode,
                        )
                        SpotlightIntegration.a(httpURLConnection)
                    }
                } catch (e: Exception) {
                    spotlightIntegration.b.c(
                        SentryLevel.ERROR,
                        "An exception occurred while creating the connection to spotlight.",
                        e,
                    )
                }
            }
            21 -> {
                val instance = target as io.sentry.cache.f_2
                val replay = argument as io.sentry.protocol.p_2
                // The replay is written through instance.h under the fixed name replay.json.
                instance.h(replay, "replay.json")
            }
            22 -> {
                val command = argument as Runnable
                val executor = target as GuardedExecutor
                // The closed flag is checked once, just before running, so a command that arrives
                // after close is dropped without any error.
                if (!executor.closed.get()) {
                    command.run()
                }
            }
            else -> {
                // This branch hides the button by setting visibility to 8 and clears the composer
                // view's g field.
                val player = target as ImageButton
                val layout = argument as MessageComposerView
                val composerState = MessageComposerView.h
                player.visibility = 8
                layout.g = null
            }
        }
    }
}
