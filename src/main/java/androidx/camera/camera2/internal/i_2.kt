/*
 * Dispatches many unrelated callbacks through one class that holds a target object and an integer
 * kind. Each override casts target to the type it needs, and overrides with several branches
 * choose one by kind. The callbacks cover subtitle sample writing, CameraX provider setup,
 * event-store cursor grouping, Crashlytics analytics and rollouts wiring, camera option futures,
 * Media3 player events, Sentry scope reads, colour-space transforms and Play Services task
 * chaining. The only shared state is the two constructor fields. A kind paired with a target of
 * the wrong type fails at the cast.
 */
package androidx.camera.camera2.internal

import analytics.AnalyticsConnectorProxy
import analytics.AnalyticsEventListener
import android.content.Context
import android.database.Cursor
import android.util.Log
import androidx.camera.core.CameraX
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.C
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import appcontext.ContextResolver
import capture.RepeatingRequestWaiter
import colorspace.DoubleTransform
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import config.RemoteConfigManager
import connector.AnalyticsBridge
import control.ControlTask
import crashlytics.CrashLog
import crashlytics.RolloutsSubscriber
import events.BlockingEventLogger
import events.BreadcrumbCollector
import events.EventSender
import function.ValueFunction
import future.ConfigActivation
import guard.StoreLock
import imagecapture.CaptureTracker
import inject.DeferredValue
import inject.ValueProvider
import interop.CaptureOptionsControl
import io.sentry.SentryLevel
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.d2_2
import io.sentry.ScopeCallback
import io.sentry.IScope
import io.sentry.x1_2
import java.util.Date
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import lifecycle.CameraProviderImpl
import media.ListenerGroup
import media.ValueConsumer
import persistence.EventStore
import player.PlaybackSnapshot
import player.PlayerCore
import rollouts.RolloutsRegistry
import scheduling.PendingWorkScheduler
import subtitle.CueEncoder
import subtitle.SubtitleSampleWriter
import subtitle.TimedCues

class i_2(@JvmField val target: Any, @JvmField val kind: Int) :
    h_2.a_2,
    RepeatingRequestWaiter.Callback,
    CallbackToFutureAdapter.Resolver<Any?>,
    ValueFunction,
    DoubleTransform,
    ListenerGroup.Event,
    ValueConsumer,
    StoreLock.Section,
    EventStore.Query,
    DeferredValue.Handler,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    io.sentry.util.d_2.a_2,
    ScopeCallback,
    d2_2.a_2 {
    /**
     * Kind 10 encodes timed cues into a subtitle sample; every other kind checks an envelope hint
     * and logs a warning when that check returns false.
     */
    override fun a(obj: Any?) {
        when (kind) {
            10 -> {
                val writer = target as SubtitleSampleWriter
                val cues = obj as TimedCues
                val startTimeUs = cues.startTimeUs
                val data = CueEncoder.encode(cues.cues, cues.durationUs)
                val sample = SubtitleSampleWriter.Sample(startTimeUs, data)
                // Every sample is kept in the writer's list, but it is written only when no seek
                // is pending or when it starts at or after the seek time. For example, with a seek
                // at 5,000,000 us, a cue starting at 4,000,000 us is stored but not written.
                writer.samples.add(sample)
                val seekTimeUs = writer.seekTimeUs
                if (seekTimeUs == C.TIME_UNSET || cues.startTimeUs >= seekTimeUs) {
                    writer.writeSample(sample)
                }
            }
            else -> {
                val client = target as io.sentry.p_2
                val hint = obj as io.sentry.hints.h_2
                if (!hint.g()) {
                    client.g.f(SentryLevel.WARNING, "Timed out waiting for envelope submission.")
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(obj: Any?): Any? {
        return when (kind) {
            // Kind 4 puts the given CameraX into the shared provider instance, resolves the
            // context, and returns that provider as the function result.
            4 -> {
                val context = target as Context
                val cameraX = obj as CameraX
                val provider = CameraProviderImpl.instance
                provider.cameraX = cameraX
                ContextResolver.resolve(context)
                provider
            }
            else -> {
                // Groups metadata rows by event id, reading the id from column 0 and the key and
                // value from columns 1 and 2. A set is created for the first row of an id, and
                // later rows with the same id add to that set.
                val map = target as MutableMap<Long, MutableSet<EventStore.MetadataEntry>>
                val cursor = obj as Cursor
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    var entries = map[eventId]
                    if (entries == null) {
                        entries = HashSet()
                        map[eventId] = entries
                    }
                    entries.add(EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)))
                }
                null
            }
        }
    }

    override fun b(value: x1_2) {
        (target as IScope).A(x1_2())
    }

    /**
     * The state check and the call run under the session's lock, so the state cannot change
     * between them. Nothing happens unless the session is OPENED.
     */
    fun flushPendingCapture() {
        val session = target as CaptureSession
        synchronized(session.a) {
            if (session.l == CaptureSession.State.OPENED) {
                session.m(session.g)
            }
        }
    }

    /**
     * Kind 13 connects Crashlytics to the analytics connector once it is available; every other
     * kind registers the rollouts subscriber with the resolved registry.
     */
    override fun logError(handle: ValueProvider) {
        when (kind) {
            13 -> {
                val proxy = target as AnalyticsConnectorProxy
                val log = CrashLog.logger
                log.debug("AnalyticsConnector now available.")
                val bridge = handle.get() as AnalyticsBridge
                val sender = EventSender(bridge)
                val listener = AnalyticsEventListener()
                // Registration is tried first under the "clx" origin and then under "crash". A
                // null result from both means no listener was registered, and only the warning
                // below is logged.
                var registration = bridge.registerListener("clx", listener)
                if (registration == null) {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d(
                            "FirebaseCrashlytics",
                            "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                            null
                        )
                    }
                    registration = bridge.registerListener("crash", listener)
                    if (registration != null) {
                        SentryLogcatAdapter.w(
                            "FirebaseCrashlytics",
                            "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                            null
                        )
                    }
                }
                if (registration != null) {
                    log.debug("Registered Firebase Analytics listener.")
                    val collector = BreadcrumbCollector()
                    val eventLogger = BlockingEventLogger(sender, TimeUnit.MILLISECONDS)
                    // Replaying the buffered breadcrumbs and swapping in the new handler and
                    // logger happen under one lock on the proxy. Any code that also synchronizes
                    // on the proxy therefore sees either the old handlers or the new ones, never a
                    // mix.
                    synchronized(proxy) {
                        // Replay breadcrumbs that arrived before the listener was registered
                        for (breadcrumb in proxy.pendingBreadcrumbs) {
                            collector.handleBreadcrumb(breadcrumb)
                        }
                        listener.breadcrumbHandler = collector
                        listener.eventLogger = eventLogger
                        proxy.breadcrumbHandler = collector
                        proxy.eventLogger = eventLogger
                    }
                } else {
                    log.warn("Could not register Firebase Analytics listener; a listener is already registered.", null)
                }
            }
            else -> {
                val subscriber = target as RolloutsSubscriber
                (handle.get() as RolloutsRegistry).register(subscriber)
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }
    }

    /**
     * Kind 2 hands the completer to a control task on the control's executor, so the future is
     * completed there rather than here. Every other kind stores the completer on the capture
     * tracker.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            2 -> {
                val control = target as CaptureOptionsControl
                val task = ControlTask(3, control, completer)
                control.executor.execute(task)
                "addCaptureRequestOptions"
            }
            else -> {
                (target as CaptureTracker).completeCompleter = completer
                "CaptureCompleteFuture"
            }
        }
    }

    /**
     * Sends one Media3 listener event per call: playback state for kind 7, available commands for
     * kind 8, and metadata for every other kind.
     */
    override fun invoke(obj: Any?) {
        when (kind) {
            7 -> {
                val snapshot = target as PlaybackSnapshot
                (obj as Player.Listener).onPlaybackStateChanged(snapshot.playbackState)
            }
            8 -> {
                val player = target as PlayerCore
                (obj as Player.Listener).onAvailableCommandsChanged(player.availableCommands)
            }
            else -> {
                val metadata = target as Metadata
                (obj as Player.Listener).onMetadata(metadata)
            }
        }
    }

    /**
     * Asks the work scheduler to schedule work for every active transport context loaded from the
     * event store. With no active contexts, nothing is scheduled.
     */
    override fun execute(): Any? {
        val scheduler = target as PendingWorkScheduler
        for (transportContext in scheduler.eventStore.loadActiveContexts()) {
            scheduler.workScheduler.schedule(transportContext, 1)
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun run(scope: IScope) {
        // Kind 18 passes the string target to the scope. Kind 19 sets the flag only when the scope
        // has a session whose start date is non-null. Every other kind copies a value out of the
        // scope into the reference for the caller to read after the callback returns.
        when (kind) {
            18 -> scope.q(target as String)
            19 -> {
                val sessionStarted = target as AtomicBoolean
                val session = scope.n()
                if (session != null) {
                    val started = session.a
                    if ((started?.clone() as Date?) != null) {
                        sessionStarted.set(true)
                    }
                }
            }
            else -> {
                val transactionRef = target as Ref.ObjectRef<Any?>
                transactionRef.element = scope.u()
            }
        }
    }

    /**
     * The result of the inner transform is clamped to the range held by two fields of the colour
     * space. For example, with bounds 0 and 1, a result of 1.2 becomes 1.0.
     */
    override fun transform(d: Double): Double {
        val rgb = target as Rgb
        return rgb.k.transform(d).coerceIn(rgb.e, rgb.f)
    }

    /**
     * Copies the outcome of the finished task into the completion source. The try methods leave an
     * already completed source unchanged. A task that failed without an exception, such as a
     * cancelled one, sets nothing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val completionSource = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            completionSource.trySetResult(task.result)
        } else if (task.exception != null) {
            completionSource.trySetException(task.exception!!)
        }
        return null
    }

    /**
     * whenAllComplete finishes once both the fetched and the activated task finish, even if either
     * fails. Activation then continues on the config's executor with both tasks available to it.
     */
    override fun then(obj: Any?): Task<Any?> {
        val config = target as RemoteConfigManager
        val fetchedTask = config.fetchedConfigs.b()
        val activatedTask = config.activatedConfigs.b()
        val combined = Tasks.whenAllComplete(fetchedTask, activatedTask)
        val activation = ConfigActivation(config, fetchedTask, activatedTask)
        return combined.continueWithTask(config.executor, activation)
    }
}
