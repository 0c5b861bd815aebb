/*
 * Packs several unrelated deferred tasks into one Runnable. The id picks the task, and the three
 * captured objects are cast to the types that task needs, so id and arguments must match or run
 * throws a ClassCastException. Most branches forward captured arguments to a listener or a library
 * helper. Two branches start a Sentry integration under its start lock only if it has not been
 * closed, and the last one serialises a replay recording into the replay cache.
 */
package androidx.camera.core.impl

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Pair
import android.view.View

import androidx.fragment.app.FragmentTransitionImpl
import androidx.media3.common.Format
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener

import exoplayer.DecoderReuseEvaluation
import exoplayer.MediaSourceList
import sourcedata.MediaLoadData
import transport.TransportManager
import video.VideoEventListener

import com.facebook.FacebookException
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.PerfMetric

import io.sentry.IHub
import io.sentry.ReplayRecording
import io.sentry.SentryOptions
import io.sentry.android.core.AnrIntegration
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.util.PersistableLinkedList

import java.io.BufferedWriter
import java.io.StringWriter

/**
 * Runnable whose task is selected by [id], working on up to three captured objects.
 */
class SwitchingRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val id: Int
) : Runnable {
    override fun run() {
        when (this.id) {
            0 -> {
                val observable = this.first as LiveDataObservable<Any?>
                val oldAdapter = this.second as LiveDataObservable.LiveDataObserverAdapter<Any?>?
                val newAdapter = this.third as LiveDataObservable.LiveDataObserverAdapter<Any?>
                val liveData = observable.mLiveData
                // The old adapter is removed before the new one is registered, so the LiveData
                // never delivers to both. A null old adapter is the first registration.
                if (oldAdapter != null) {
                    liveData.removeObserver(oldAdapter)
                }
                liveData.observeForever(newAdapter)
            }
            1 -> {
                val view = this.second as View
                val rect = this.third as Rect
                // The bounds are written into the captured rect; first is not read in this branch.
                FragmentTransitionImpl.getBoundsOnScreen(view, rect)
            }
            2 -> {
                val forwardingListener = this.first as MediaSourceList.ForwardingEventListener
                val eventParameters = this.second as Pair<*, *>
                val error = this.third as Exception
                // The Pair carries the window index as its first element and an optional media
                // period id as its second.
                forwardingListener.`this$0`.eventListener.onDrmSessionManagerError(
                    eventParameters.first as Int,
                    eventParameters.second as MediaSource.MediaPeriodId?,
                    error
                )
            }
            3 -> {
                val dispatcher = this.first as MediaSourceEventListener.EventDispatcher
                val listener = this.second as MediaSourceEventListener
                val mediaLoadData = this.third as MediaLoadData
                // The window index and period id come from the dispatcher, so the listener sees
                // the load data attributed to that dispatcher's period.
                listener.onMediaLoadData(dispatcher.windowIndex, dispatcher.mediaPeriodId, mediaLoadData)
            }
            4 -> {
                val dispatcher = this.first as VideoEventListener.EventDispatcher
                val format = this.second as Format
                val evaluation = this.third as DecoderReuseEvaluation?
                val listener = dispatcher.listener
                // The generic notification goes out before the video-specific one that carries the
                // format and the optional decoder reuse evaluation.
                listener.onInputFormatChanged()
                listener.onVideoInputFormatChanged(format, evaluation)
            }
            5 -> {
                val handler = this.first as CustomTabLoginMethodHandler
                val request = this.second as LoginClient.Request
                val values = this.third as Bundle
                try {
                    // onComplete receives the values only if the code exchange succeeds. A
                    // FacebookException instead reports completion with null values and the error,
                    // so onComplete runs exactly once either way.
                    handler.processCodeExchange(values, request)
                    handler.onComplete(request, values, null)
                } catch (e: FacebookException) {
                    handler.onComplete(request, null, e)
                }
            }
            6 -> EnhancedIntentService.handleIntentTask(
                this.first as EnhancedIntentService,
                this.second as Intent,
                this.third as TaskCompletionSource<*>
            )
            7 -> GaugeManager.runSyncFlush(
                this.first as GaugeManager,
                this.second as String,
                this.third as ApplicationProcessState
            )
            8 -> {
                val transportManager = this.first as TransportManager
                val gaugeMetric = this.second as GaugeMetric
                val appState = this.third as ApplicationProcessState
                val builder = PerfMetric.newBuilder()
                // Protobuf-lite builders must copy their instance before mutating it, so the gauge
                // metric is set on the builder's own copy and not on a shared one.
                builder.copyOnWrite()
                PerfMetric.setGaugeMetric(builder.instance, gaugeMetric)
                // The metric is logged synchronously with the captured application process state.
                transportManager.syncLog(builder, appState)
            }
            9 -> {
                this.runIntegrationCheck()
            }
            10 -> {
                val integration = this.first as SystemEventsBreadcrumbsIntegration
                val hub = this.second as IHub
                val options = this.third as SentryOptions
                // The closed check and the start happen together under startLock, so the receiver
                // starts only while the integration is still open.
                synchronized(integration.startLock) {
                    if (!integration.isClosed) {
                        integration.startSystemEventsReceiver(hub, options as SentryAndroidOptions)
                    }
                }
            }
            else -> {
                val list = this.first as PersistableLinkedList
                val recording = this.second as ReplayRecording
                val cache = this.third as ReplayCache
                val writer = StringWriter()
                // The recording is serialised to an in-memory string first, then stored in the
                // cache under the list's property name.
                list.options.getSerializer().serialize(BufferedWriter(writer), recording)
                cache.persistSegmentValues(list.propertyName, writer.toString())
            }
        }
    }

    /**
     * Starts the ANR watchdog with the captured hub and options, but only if the integration is
     * not closed. The check and the start share anrIntegration's startLock, so they cannot be
     * split by another holder of that lock.
     */
    private fun runIntegrationCheck() {
        val anrIntegration = this.first as AnrIntegration
        val hub = this.second as IHub
        val sentryAndroidOptions = this.third as SentryAndroidOptions
        synchronized(anrIntegration.startLock) {
            if (!anrIntegration.isClosed) {
                anrIntegration.startAnrWatchdog(hub, sentryAndroidOptions)
            }
        }
    }
}
