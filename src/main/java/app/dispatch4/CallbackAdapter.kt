/*
 * Bridges many single-method callback interfaces to one object. Each override casts target to the
 * type it expects and acts on it, and apply, attachCompleter, invoke and run also branch on kind.
 * No method checks types first, so pairing a kind or target with the wrong interface fails with a
 * ClassCastException when the callback runs. The object holds only its two constructor values, and
 * any locking uses locks belonging to the target. Results go back to the calling framework as a
 * future tag, a Task value, mapped bytes or a boolean accept flag.
 */
package app.dispatch4

import android.content.ClipData
import android.database.Cursor
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.analytics.DeferredAnalytics
import app.breadcrumbs.Breadcrumb
import app.breadcrumbs.BreadcrumbHandler
import app.breadcrumbs.PendingBreadcrumbHandler
import app.camera.CharacteristicsSource
import app.characteristics.CharacteristicsProvider
import app.color.TransferFunction
import app.color.TransferParameters
import app.config.ConfigActivator
import app.content.ContentPayload
import app.content.ContentReceivers
import app.dispatch2.TaskRunnable
import app.eventstore.EventStore
import app.functions.Mapper
import app.input.ContentCommitListener
import app.input.InputContent
import app.player.analytics.PlaybackObserver
import app.player.events.EventQueue
import app.player.util.ListenerRegistry
import app.sessions.SessionEventCodec
import app.sessions.SessionEventLogger
import app.sessions.SessionRecord
import app.support.SuccessListener
import app.transport.PayloadTransformer
import app.worker.PreviewFrameHolder
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.AbtException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import io.sentry.SentryLevel
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.android.replay.capture.BufferCaptureStrategy
import io.sentry.ScopeCallback
import io.sentry.IScope
import io.sentry.v3_2
import java.util.concurrent.RejectedExecutionException
import kotlin.text.Charsets
import kz.lanvotia.mobile.root.RootActivity
import org.json.JSONException
import zendesk.android.Zendesk

/** Callback whose [kind] selects what is done with [target]. */
class CallbackAdapter(
    val target: Any?,
    val kind: Int,
) : CallbackToFutureAdapter.Resolver<Any?>, CharacteristicsProvider, Mapper<Any?, Any?>, TransferFunction,
    ContentCommitListener, ListenerRegistry.Event<Any?>, EventQueue.Event<Any?>,
    EventStore.Query<Any?, Any?>, BreadcrumbHandler, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    PayloadTransformer<Any?, Any?>, ScopeCallback, io.sentry.util.d_2.a_2<Any?>, SuccessListener<Any?> {
    /**
     * Kind 4 marks the preview stream as streaming and kind 12 walks a cursor of dropped events;
     * both return null. Any other kind encodes a session record and returns it as bytes.
     */
    override fun apply(p0: Any?): Any? {
        return when(kind) {
            4 -> {
                val self = target as androidx.camera.view.a_2

                self.a(PreviewView.StreamState.STREAMING)
                null
            }
            12 -> {
                val self = target as EventStore
                val cursor = p0 as Cursor

                // Each row is read with column 0 as an int id and column 1 as a package name, and
                // each is recorded as dropped with reason MESSAGE_TOO_OLD. An empty cursor records
                // nothing, and the cursor is not closed here.
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(0)
                    val packageName = cursor.getString(1)

                    self.recordDropped(id, LogEventDropped.Reason.MESSAGE_TOO_OLD, packageName)
                }

                null
            }
            else -> {
                val self = target as SessionEventLogger

                // The encoded record is logged at debug level and then returned as UTF-8 bytes, so
                // an encoding of three ASCII characters yields a three-byte array.
                val transcodeResponse = SessionEventCodec.encoder.encode(p0 as SessionRecord)
                Log.d("EventGDTLogger", "Session Event: " + transcodeResponse)
                transcodeResponse.toByteArray(Charsets.UTF_8)
            }
        }
    }

    /**
     * The handler check and the forward both run under the target's lock. While the handler is
     * still the pending one, each breadcrumb is also kept in pending, and it is passed to the
     * current handler either way.
     */
    override fun handle(info: Breadcrumb) {
        val self = target as DeferredAnalytics

        synchronized(self) {
            if (self.handler is PendingBreadcrumbHandler) {
                self.pending.add(info)
            }
            self.handler.handle(info)
        }
    }

    override fun a(p0: Any?) {
        val self = target as io.sentry.transport.b_2
        val hint = p0 as io.sentry.hints.g_2

        hint.a()
        self.c.getLogger().f(SentryLevel.DEBUG, "Envelope enqueued");
    }

    /**
     * Returns true only when ContentReceivers.receive gives back null for the built payload; any
     * other result reports the commit as refused.
     */
    override fun commitContent(inputContentInfo: InputContent?, flags: Int, opts: Bundle?): Boolean {
        val self = target as View

        var builder = opts
        // With the read-permission flag, request access first and pass the content info on in the extras.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            // If permission cannot be granted, nothing is built and false is returned.
            try {
                inputContentInfo!!.impl.requestPermission()
            } catch (e: Exception) {
                SentryLogcatAdapter.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable = inputContentInfo!!.impl.unwrap() as Parcelable?
            builder = if (builder == null) Bundle() else Bundle(builder)
            builder.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }

        // The non-null assertion throws here for null content when flag bit 1 is clear. When the
        // bit is set on API 25 or later, the same assertion fails earlier inside the try, and that
        // exception is caught and returned as false.
        val contentInfo = inputContentInfo!!.impl
        val clip = ClipData(contentInfo.getDescription(), ClipData.Item(contentInfo.contentUri()))

        // From API 31 the platform builder takes the clip and source 2. Below that, the compat
        // builder gets the same two values set directly.
        val builderCompat: ContentPayload.Builder = if (Build.VERSION.SDK_INT >= 31) {
            ContentPayload.PlatformBuilder(clip, 2)
        } else {
            ContentPayload.CompatBuilder().also { x -> x.clip = clip; x.source = 2 }
        }

        builderCompat.setLinkUri(contentInfo.linkUri())
        builderCompat.setExtras(builder)

        return ContentReceivers.receive(self, builderCompat.build()) == null
    }

    override fun getCharacteristic(p0: CameraCharacteristics.Key<*>?): Any? {
        val self = target as CharacteristicsSource

        return self.get(p0)
    }

    /**
     * Returns a debug tag for the future. Kind 0 hands the check to the camera executor, and every
     * other kind stores the completer to be used later.
     */
    override fun attachCompleter(p0: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> {
                val self = target as Camera2CameraImpl
                val completer = p0

                try {
                    // If the executor has shut down, the completer is failed at once, so the
                    // future does not stay pending.
                    self.c.execute(TaskRunnable(1, self, completer))
                } catch (e: RejectedExecutionException) {
                    completer.setException(RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."))
                }

                "isMeteringRepeatingAttached"
            }
            else -> {
                val self = target as PreviewFrameHolder

                // The completer is only stored here, and the close future completes only when
                // something later uses closeCompleter.
                self.closeCompleter = p0

                "SurfaceOutputImpl close future complete"
            }
        }
    }

    /**
     * Kinds 7 and 8 send cues or a video size to a media listener. Any other kind ignores target
     * and only calls notifyChanged on the observer.
     */
    override fun invoke(p1: Any?) {
        when(kind) {
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val self = target as List<Nothing>
                val listener = p1 as androidx.media3.common.o_2.c_2

                listener.onCues(self)
            }
            8 -> {
                val self = target as androidx.media3.common.x_2
                val listener = p1 as androidx.media3.common.o_2.c_2

                listener.onVideoSizeChanged(self)
            }
            else -> (p1 as PlaybackObserver).notifyChanged()
        }
    }

    override fun run(p0: IScope) {
        when (kind) {
            19 -> {
                val self = target as v3_2

                p0.x(com.google.firebase.messaging.h_2(8, self, p0))
            }
            else -> {
                val self = target as BufferCaptureStrategy

                // A null value from the scope adds nothing. Otherwise only the text after the last
                // dot is kept, or the whole value if it has no dot, so "a.b.Screen" becomes
                // "Screen". It is appended as a pair while holding the strategy's lock.
                p0.g()?.let { event ->
                    val type = event.substringAfterLast('.', event)

                    synchronized(self.A) {
                        self.B.add(Pair(type, self.x.b()))
                    }
                }
            }
        }
    }

    /**
     * Piecewise transfer curve. At or above threshold it computes (scale·x + offset)^gamma, and
     * below it x·linearScale. With scale 1, offset 0, gamma 2 and threshold 0.5, the input 0.6
     * gives 0.36. With linearScale 0.5, the input 0.4 gives 0.2.
     */
    override fun transform(p0: Double): Double {
        val self = target as TransferParameters

        val j = self.scale
        return if (p0 >= self.threshold) Math.pow(j * p0 + self.offset, self.gamma) else p0 * self.linearScale
    }

    /**
     * The Zendesk instance is only cast and not used; success just marks the session manager
     * ready.
     */
    override fun onSuccess(p0: Any?) {
        val self = target as RootActivity

        val zendesk = p0 as Zendesk

        self.sessionManager.setReady(true)
    }

    /**
     * The fetched value is only cast, so a value of another type throws. Otherwise the returned
     * task resolves to the target itself.
     */
    override fun then(p0: Any?): Task<Any?> {
        val self = target as ConfigFetchHandler.a_2

        p0 as com.google.firebase.remoteconfig.internal.b_2?

        return Tasks.forResult<Any?>(self)
    }

    /**
     * Returns false only when the task failed. Otherwise it returns true, including when the
     * activated configs are null and when the caught experiment or rollout errors are only logged.
     */
    override fun then(p0: Task<Any?>): Any? {
        val self = target as ConfigActivator

        if (!p0.isSuccessful) {
            return false
        }

        val cache = self.activatedCache
        // The cache's task is replaced by a completed null result under the cache lock, and its
        // storage is then cleared outside that lock.
        synchronized(cache) {
            cache.cachedTask = Tasks.forResult(null)
        }
        cache.storage.clear()

        val fetchedConfigs = p0.result as com.google.firebase.remoteconfig.internal.b_2?

        if (fetchedConfigs == null) {
            SentryLogcatAdapter.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            return true
        }

        val fetchedAbtExperiments = fetchedConfigs.d

        val experiments = self.experiments
        // Experiments are replaced only when an experiment store exists. JSON parse failures are
        // logged as errors and update failures as warnings, and activation still returns true.
        if (experiments != null) {
            try {
                experiments.replaceAll(ConfigActivator.parseExperiments(fetchedAbtExperiments))
            } catch (e: JSONException) {
                SentryLogcatAdapter.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
            } catch (e: AbtException) {
                SentryLogcatAdapter.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
            }
        }

        val publisher = self.rolloutsPublisher

        try {
            // The configs are converted once, and the same converted value is posted to each
            // subscriber on the publisher's executor. A conversion failure skips every subscriber.
            val activatedAt = publisher.converter.convert(fetchedConfigs)
            for (listener in publisher.subscribers) {
                publisher.executor.execute(ViewActionHandler(22, listener, activatedAt))
            }
        } catch (e: FirebaseRemoteConfigException) {
            SentryLogcatAdapter.w("FirebaseRemoteConfig",
                "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e);
        }

        return true;
    }
}
