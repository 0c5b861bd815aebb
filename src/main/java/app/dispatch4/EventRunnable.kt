/*
 * Dispatches a second set of callbacks keyed by an integer mode, each branch casting target and
 * argument and forwarding them to camera, playback, DRM, extractor, loader, analytics, Graph
 * request or Sentry code. The longest branch, mode 7, folds a playback-info update from the
 * playback worker into the engine's pending counters. It applies that update only once every
 * outstanding operation has been acknowledged. Several branches check CrashReporter or catch
 * failures so errors are reported or logged instead of escaping run(). Any mode outside 0 to 22
 * runs the final Sentry serialization branch.
 */
package app.dispatch4

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.util.Pair
import android.view.View
import android.widget.EditText
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.view.PreviewView
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import app.camera.DeviceCallbacks
import app.camera.SessionCallbackCompat
import app.camera.SessionCallbacks
import app.capture.ImageCaptureContext
import app.checks.Checks
import app.extractor.SeekIndex
import app.helpers.CrashReporter
import app.loading.LoadTask
import app.loadlisteners.LoadListener
import app.mediautil.BuildVersion
import app.mediautil.EventSource
import app.mediautil.Logger2
import app.playback.PlaybackEngine
import app.playback.PlaybackWorker
import app.playback.PlayerMessage
import app.playback.PlaylistHolder
import app.playback.PlaylistTimeline
import app.sdk.RequestBatch
import app.sdk.RequestResponse
import app.source.WrappedSeekIndex
import app.suggest.ButtonEventTracker
import app.tasks.TaskRunner
import app.video.VideoEvents
import app.viewindex.TextInputTracker
import com.appsflyer.internal.AFj1sSDK
import com.facebook.GraphRequest
import io.sentry.SentryLevel
import io.sentry.android.core.AppLifecycleIntegration
import java.util.Arrays
import java.util.Objects

/**
 * Only run() reads these fields; a target or argument that does not match the chosen mode ends in
 * ClassCastException.
 */
class EventRunnable(val mode: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                (target as androidx.camera.core.impl.k_2).c(argument as CameraCaptureFailure)
            }
            1 -> {
                val sessionCallback = target as SessionCallbacks.SessionConfigCallback
                val event = argument as CameraCaptureSession
                SessionCallbackCompat.notifySession(sessionCallback.delegate, event)
            }
            2 -> {
                val event = argument as CameraDevice
                val callback = target as DeviceCallbacks.DeviceStateCallback
                callback.delegate.onDisconnected(event)
            }
            3 -> {
                val self = target as androidx.camera.core.n_2
                (argument as androidx.camera.core.impl.q0_2.a_2).a(self)
            }
            4 -> {
                val captureContext = target as ImageCaptureContext
                val notification = argument as androidx.camera.core.l_2.h_2
                val saveCallback = captureContext.saveCallback()
                // Both the save callback and the notification must be non-null before
                // saveCallback.b is called, otherwise NullPointerException is thrown.
                Objects.requireNonNull(saveCallback)
                Objects.requireNonNull(notification)
                saveCallback.b(notification)
            }
            5 -> {
                val req = argument as SurfaceRequest
                val provider = target as PreviewView.a
                // Hands the surface request to the k field of the PreviewView that owns this
                // provider.
                provider.`this$0`.k.a(req)
            }
            6 -> {
                val outbox = target as EventSource
                val message = argument as EventSource.Consumer
                // The consumer receives the source's state as read when this runs, not as it was
                // when the runnable was created.
                message.accept(outbox.currentState())
            }
            7 -> {
                val engine = target as PlaybackEngine
                val update = argument as PlaybackWorker.InfoUpdate
                // Acks are subtracted first. For example, pendingOperations 3 with operationAcks 2
                // leaves 1, and the update is only recorded; a later update carrying 1 ack brings
                // the count to 0 and applies it.
                var remaining = engine.pendingOperations
                remaining -= update.operationAcks
                engine.pendingOperations = remaining
                // Discontinuity and change reasons are stored on the engine even while the update
                // is still pending, so the final application uses the latest reported reasons.
                if (update.hasDiscontinuity) {
                    engine.pendingDiscontinuityReason = update.discontinuityReason
                    engine.hasPendingDiscontinuity = true
                }
                if (update.hasChangeReason) {
                    engine.pendingChangeReason = update.changeReason
                }
                if (remaining == 0) {
                    val timeline = update.playbackInfo.timeline
                    // The masking position is reset only when the engine's current timeline has
                    // r() false and the new timeline has r() true.
                    if (!engine.playbackInfo.timeline.r() && timeline.r()) {
                        engine.maskingWindowIndex = -1
                        engine.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.r()) {
                        val playlistTimeline = timeline as PlaylistTimeline
                        val list = Arrays.asList(*playlistTimeline.timelines)
                        // The update's child timelines must match mediaSourceHolders one to one; a
                        // size mismatch fails checkState, otherwise each holder gets the timeline
                        // at its own index.
                        Checks.checkState(list.size == engine.mediaSourceHolders.size)
                        for (i in list.indices) {
                            engine.mediaSourceHolders[i].timeline = list[i]
                        }
                    }
                    var positionDiscontinuity = false
                    var discontinuityPositionUs = -9223372036854775807L
                    if (engine.hasPendingDiscontinuity) {
                        // A position discontinuity is reported only if one was flagged and either
                        // the period id changed or the new positionUs differs from the engine's
                        // lastPositionUs.
                        if (!(update.playbackInfo.periodId == engine.playbackInfo.periodId) ||
                            update.playbackInfo.positionUs != engine.playbackInfo.lastPositionUs
                        ) {
                            positionDiscontinuity = true
                        }
                        if (positionDiscontinuity) {
                            // When timeline.r() or periodId.b() is true, the raw positionUs is
                            // used. Otherwise timeline.i fills the period and its e offset is
                            // added, so positionUs 5000 with e 2000 gives 7000.
                            if (timeline.r() || update.playbackInfo.periodId.b()) {
                                discontinuityPositionUs = update.playbackInfo.positionUs
                            } else {
                                val info = update.playbackInfo
                                val positionUs = info.positionUs
                                val periodUid = info.periodId.a
                                val period = engine.period
                                timeline.i(periodUid, period)
                                discontinuityPositionUs = positionUs + period.e
                            }
                        }
                    }
                    // The pending flag is cleared whether or not a discontinuity was found, before
                    // the update is applied.
                    engine.hasPendingDiscontinuity = false
                    engine.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        engine.pendingChangeReason,
                        positionDiscontinuity,
                        engine.pendingDiscontinuityReason,
                        discontinuityPositionUs,
                        -1,
                        false,
                    )
                }
            }
            8 -> {
                target as PlaybackWorker
                val message = argument as PlayerMessage
                try {
                    synchronized(message) {}
                    try {
                        // markAsProcessed(true) runs in finally, so the message counts as
                        // processed even when the handler throws. An ExoPlaybackException is then
                        // logged and rethrown wrapped in RuntimeException.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Logger2.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            9 -> {
                val listener = target as PlaylistHolder.ForwardingListener
                val pair = argument as Pair<*, *>
                // The pair is unpacked the same way as in CallbackRunnable mode 8, but here it is
                // forwarded to onPeriodChange.
                listener.`this$0`.eventListener.onPeriodChange(
                    pair.first as Int?,
                    pair.second as androidx.media3.exoplayer.source.i_2.b_2?,
                )
            }
            10 -> {
                val ex = argument as Exception
                val sink = target as androidx.media3.exoplayer.audio.c_2.a_2
                val version = BuildVersion.sdkInt
                sink.b.h(ex)
            }
            11 -> {
                val pending = target as DefaultDrmSessionManager.c_2
                val media = argument as androidx.media3.common.h_2
                val manager = pending.`this$0`
                // Acquisition happens only when manager.p is nonzero and pending.c is false. In
                // that case manager.t must be non-null, the result of manager.f is stored in
                // pending.b, and pending is added to manager.n.
                if (manager.p != 0 && !pending.c) {
                    val looper = manager.t
                    Objects.requireNonNull(looper)
                    pending.b = manager.f(looper, pending.a, media, false)
                    manager.n.add(pending)
                }
            }
            12 -> {
                val event = argument as androidx.media3.exoplayer.drm.b_2
                val instance = target as androidx.media3.exoplayer.drm.b_2.a_2
                event.G(instance.a, instance.b)
            }
            13 -> {
                val start = argument as SeekIndex
                val period = target as androidx.media3.exoplayer.source.m_2
                val lacksDuration: Boolean
                // start is adopted only when period.s is null; otherwise an Unseekable index with
                // the sentinel duration -9223372036854775807L replaces it.
                period.z = if (period.s == null) {
                    start
                } else {
                    SeekIndex.Unseekable(-9223372036854775807L)
                }
                // If start reports the sentinel duration but period.A holds another value, z is
                // wrapped in a WrappedSeekIndex with the period. A is then refreshed from whatever
                // z reports.
                if (start.durationUs() == -9223372036854775807L && period.A != -9223372036854775807L) {
                    period.z = WrappedSeekIndex(period, period.z)
                }
                period.A = period.z.durationUs()
                // B is true only when G is false and start's duration is the sentinel; C becomes 7
                // in that case and 1 otherwise.
                if (period.G || start.durationUs() != -9223372036854775807L) {
                    lacksDuration = false
                } else {
                    lacksDuration = true
                }
                period.B = lacksDuration
                period.C = if (lacksDuration) 7 else 1
                val media2 = (period.g as androidx.media3.exoplayer.source.n_2)
                // The owning source receives the duration, start's seekability and the B flag;
                // period.y() runs only while w is false.
                media2.v(period.A, start.isSeekable(), period.B)
                if (!period.w) {
                    period.y()
                }
            }
            14 -> {
                val exception = argument as Exception
                val dispatcher = target as VideoEvents.Dispatcher
                val version = BuildVersion.sdkInt
                dispatcher.listener.onCodecError(exception)
            }
            15 -> {
                val dispatcher = target as VideoEvents.Dispatcher
                val decoderName = argument as String
                val version = BuildVersion.sdkInt
                dispatcher.listener.onCodecReleased(decoderName)
            }
            16 -> {
                val listeners = target as List<*>
                val task = argument as LoadTask
                // Every listener gets the same task.result; an element that is not a LoadListener
                // throws ClassCastException partway through the list.
                for (listener in listeners) {
                    (listener as LoadListener).onResult(task.result)
                }
            }
            17 -> {
                AFj1sSDK.a(target as AFj1sSDK, argument as Context)
            }
            18 -> {
                val callbacks = target as ArrayList<*>
                val requests = argument as RequestBatch
                // Each per-request callback in target runs first, with its paired response. Only
                // then does every batch callback receive onBatchCompleted.
                for (entry in callbacks) {
                    val pair = entry as Pair<*, *>
                    val first = pair.first as GraphRequest.b_2
                    val second = pair.second
                    first.a(second as RequestResponse)
                }
                for (callback in requests.callbacks) {
                    (callback as RequestBatch.Callback).onBatchCompleted(requests)
                }
            }
            19 -> {
                val rootView = target as View
                val mapping = argument as TextInputTracker
                val registry = TextInputTracker.registry
                if (!CrashReporter.isDisabled(TextInputTracker::class.java)) {
                    try {
                        // Only EditText roots are tracked and other views are ignored; any
                        // Throwable is reported while TextInputTracker is enabled in
                        // CrashReporter.
                        if (rootView is EditText) {
                            mapping.track(rootView)
                        }
                    } catch (th: Throwable) {
                        CrashReporter.report(TextInputTracker::class.java, th)
                    }
                }
            }
            20 -> {
                val queriedEvent = target as String
                val buttonText = argument as String
                val processedEvents = ButtonEventTracker.processedEvents
                // The event is recorded with an empty float array as the third argument.
                ButtonEventTracker.Recorder.record(queriedEvent, buttonText, FloatArray(0))
            }
            21 -> {
                val task = target as Runnable
                val completion = argument as TaskRunner.Completion
                try {
                    // On success complete(null) is sent to the owning runner. An Exception goes to
                    // fail instead, and an Error propagates.
                    task.run()
                    (completion as TaskRunner.TaskCompletionCallback).`this$0`.complete(null)
                } catch (e: Exception) {
                    (completion as TaskRunner.TaskCompletionCallback).`this$0`.fail(e)
                }
            }
            22 -> {
                (target as AppLifecycleIntegration).a(argument as io.sentry.c0_2)
            }
            else -> {
                val instance = target as io.sentry.cache.f_2
                val event = argument as Runnable
                try {
                    // Any Throwable from the serialization task is logged at ERROR through the
                    // cache's options logger and not rethrown.
                    event.run()
                } catch (th2: Throwable) {
                    instance.a.getLogger().c(SentryLevel.ERROR, "Serialization task failed", th2)
                }
            }
        }
    }
}
