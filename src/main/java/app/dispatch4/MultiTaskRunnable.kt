/*
 * Runs one of many small callbacks chosen by an integer type, casting target and extra to the
 * receiver and argument that type expects. Many types forward a single call to a camera, media,
 * fragment, job or listener object. A few hold more logic. Type 8 drives a preview stream state
 * from camera state updates and only starts a new start chain while f is false. Type 17 queues an
 * app event and then either schedules or forces a flush. Type 18 logs an initialize event only
 * when the set of kit classes found changes. Type 0 undoes the activation done by type 0 of
 * DeferredActionRunnable.
 */
package app.dispatch4

import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import android.view.Choreographer
import android.view.Surface
import android.view.View
import android.widget.ImageButton

import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.CameraInternal
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.strictmode.Violation
import androidx.media3.exoplayer.audio.AudioSink

import com.appsflyer.internal.AFj1qSDK
import com.facebook.AccessToken
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService

import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.TempSensorBreadcrumbsIntegration

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.text.Charsets

import tasks.TaskCompletionCallback
import tasks.TaskExecutor

import zendesk.ui.android.conversation.composer.MessageComposerView

import app.dialog.ConnectionMonitor
import app.helpers.ApiConfig
import appevents.EventQueue
import appevents.EventsLoggerImpl
import cameracompat.DeviceCallbacks
import cameracompat.ManagerCallbacks
import cameracompat.SessionCallbacks
import capture.ImageCaptureContext
import codeless.IndexingJobScheduler
import crashshield.CrashReporter
import events.EventPublisher
import events.PublishedEvent
import executors.CameraExecutors
import functions.Consumer
import futures.FutureChain
import futures.FutureUtils
import futures.ImmediateAsyncFunction
import handlers.MultiAsyncFunction
import preview.StreamStartCallback
import preview.StreamStartResolver
import video.VideoEvents

/**
 * The fields are set once in init and read only by run and its two private helpers, so one
 * instance performs one fixed action each time it runs.
 */
class MultiTaskRunnable(type: Int, target: Any?, extra: Any?) : Runnable {
    @JvmField
    val type: Int
    @JvmField
    val target: Any?
    @JvmField
    val extra: Any?

    constructor(target: Any?, extra: String?, type: Int) : this(type, target, extra)

    init {
        this.type = type
        this.target = target
        this.extra = extra
    }

    override fun run() {
        when (type) {
            0 -> {
                val camera = target as Camera2CameraImpl
                val useCaseId = extra as String
                camera.r("Use case $useCaseId INACTIVE", null)
                // The entry is removed only when both d and c are false. With c still true, it
                // stays in the map with d cleared.
                val attachInfo = camera.a.b
                if (attachInfo.containsKey(useCaseId)) {
                    val useCaseInfo = attachInfo.get(useCaseId) as androidx.camera.core.impl.s1_2.a_2
                    useCaseInfo.d = false
                    if (!useCaseInfo.c) {
                        attachInfo.remove(useCaseId)
                    }
                }
                // J runs whether or not the ID was found in the map.
                camera.J()
            }
            1 -> {
                val surface = target as Surface
                val surfaceTexture = extra as SurfaceTexture
                // The Surface is released first and then the SurfaceTexture, and neither may be
                // used after this runs.
                surface.release()
                surfaceTexture.release()
            }
            2 -> (target as SessionCallbacks.SessionStateCallbackWrapper).callback.onClosed(extra as CameraCaptureSession)
            3 -> (target as DeviceCallbacks.DeviceStateCallbackWrapper).callback.onClosed(extra as CameraDevice)
            4 -> {
                val availabilityWrapper = target as ManagerCallbacks.AvailabilityCallbackWrapper
                availabilityWrapper.callback.onCameraAvailable(extra as String)
            }
            5 -> {
                val first = target as androidx.camera.core.p_2
                val second = extra as androidx.camera.core.p_2?
                first.b()
                // second may be null, in which case only first gets b.
                second?.b()
            }
            6 -> (target as Consumer<Any>).accept(androidx.camera.core.d_2(4, extra as Surface))
            7 -> {
                val captureContext = target as ImageCaptureContext
                val imageCaptureException = extra as ImageCaptureException
                // checkState runs before the callback is read. With no callback set, the exception
                // is not delivered and an IllegalStateException is thrown instead.
                captureContext.checkState()
                if (captureContext.getCallback() != null) {
                    captureContext.getCallback()!!.a(imageCaptureException)
                } else {
                    throw IllegalStateException("One and only one callback is allowed.")
                }
            }
            8 -> {
                val observerData = target as androidx.camera.core.impl.u0_2.a_2
                val stateResult = extra as androidx.camera.core.impl.u0_2.b_2
                // Updates are ignored once observerData.a.get() is false. Otherwise a non-null
                // error b takes priority over the state value.
                if (observerData.a.get()) {
                    val error = stateResult.b
                    if (error == null) {
                        val previewStreamStateObserver = observerData.b as androidx.camera.view.a_2
                        val state = stateResult.a as CameraInternal.State
                        // Closing and released states report IDLE. If f marks a started chain,
                        // they also clear f and cancel e; cancel(false) does not interrupt a stage
                        // that is already running.
                        if (state == CameraInternal.State.CLOSING || state == CameraInternal.State.CLOSED || state == CameraInternal.State.RELEASING || state == CameraInternal.State.RELEASED) {
                            previewStreamStateObserver.a(PreviewView.StreamState.IDLE)
                            if (previewStreamStateObserver.f) {
                                previewStreamStateObserver.f = false
                                val pendingFuture = previewStreamStateObserver.e
                                if (pendingFuture != null) {
                                    pendingFuture.cancel(false)
                                    previewStreamStateObserver.e = null
                                }
                            }
                        } else if ((state == CameraInternal.State.OPENING || state == CameraInternal.State.OPEN || state == CameraInternal.State.PENDING_OPEN) && !previewStreamStateObserver.f) {
                            previewStreamStateObserver.a(PreviewView.StreamState.IDLE)
                            val callbacks = ArrayList<Any?>()
                            val cameraInfo = previewStreamStateObserver.a
                            // The chain completes the resolver's future first, then runs
                            // MultiAsyncFunction type 1, then MultiTaskFunction type 4 wrapped as
                            // an immediate async step. Each stage and the final listener use the
                            // default camera executor.
                            val streamStarted = FutureChain.from(CallbackToFutureAdapter.a(StreamStartResolver(previewStreamStateObserver, cameraInfo, callbacks)))
                            val waitFunction = MultiAsyncFunction(previewStreamStateObserver, 1)
                            val firstExecutor = CameraExecutors.defaultExecutor()
                            val waitedFuture = FutureUtils.transformAsync(streamStarted, waitFunction, firstExecutor)
                            val streamingFunction = MultiTaskFunction(previewStreamStateObserver, 4)
                            val secondExecutor = CameraExecutors.defaultExecutor()
                            val chainedFuture = FutureUtils.transformAsync(waitedFuture, ImmediateAsyncFunction(streamingFunction), secondExecutor)
                            // Keeping the chain in e lets later closing or error updates cancel
                            // it.
                            previewStreamStateObserver.e = chainedFuture
                            val startCallback = StreamStartCallback(previewStreamStateObserver, callbacks, cameraInfo)
                            val listenerExecutor = CameraExecutors.defaultExecutor()
                            chainedFuture.addListener(FutureUtils.CallbackListener(chainedFuture, startCallback), listenerExecutor)
                            // f turns true only after the chain and listener are set up. It is
                            // cleared only in the closing branch, so an error update cancels e but
                            // leaves f set, and no new start happens until a closing state
                            // arrives.
                            previewStreamStateObserver.f = true
                        }
                    } else {
                        // An error cancels any pending chain and reports IDLE whatever the state
                        // value is.
                        val previewStreamStateObserver2 = observerData.b as androidx.camera.view.a_2
                        val pendingFuture2 = previewStreamStateObserver2.e
                        if (pendingFuture2 != null) {
                            pendingFuture2.cancel(false)
                            previewStreamStateObserver2.e = null
                        }
                        previewStreamStateObserver2.a(PreviewView.StreamState.IDLE)
                    }
                }
            }
            10 -> {
                val controller: SpecialEffectsController = target as DefaultSpecialEffectsController
                controller.b(extra as SpecialEffectsController.Operation)
            }
            11 -> {
                val fragmentName = extra as String
                val violation = target as Violation
                io.sentry.android.core.SentryLogcatAdapter.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                // The violation is logged and then thrown, so this branch always ends run with
                // that exception.
                throw violation
            }
            12 -> {
                val audioDispatcher = target as androidx.media3.exoplayer.audio.c_2.a_2
                val audioTrackConfig = extra as AudioSink.a_2
                audioDispatcher.b.c(audioTrackConfig)
            }
            14 -> {
                val videoDispatcher = target as VideoEvents.Dispatcher
                val videoSize = extra as androidx.media3.common.x_2
                videoDispatcher.listener.onVideoSizeChanged(videoSize)
            }
            15 -> invalidateTables()
            16 -> AFj1qSDK.a(target as AFj1qSDK, extra as Context)
            17 -> logAppEvent()
            18 -> {
                val context = target as Context
                val logger = extra as EventsLoggerImpl
                val bundle = Bundle()
                var index = 0
                val classNames = arrayOf<String>(
                    "com.facebook.core.Core", "com.facebook.login.Login",
                    "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val bundleKeys = arrayOf<String>(
                    "core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included",
                    "messenger_lib_included", "applinks_lib_included", "marketing_lib_included",
                    "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                // One bit per kit class found on the classpath.
                var bitmask = 0
                // Position i ties classNames[i] to bundleKeys[i] and to bit i. For example,
                // finding only the first two classes sets both of their keys to 1 and gives
                // bitmask 1 or 2, which is 3. A missing class leaves its key absent rather than 0.
                for (className in classNames) {
                    try {
                        Class.forName(className)
                        bundle.putInt(bundleKeys[index], 1)
                        bitmask = bitmask or (1 shl index)
                    } catch (ignored: ClassNotFoundException) {
                    }
                    index++
                }
                // Mode 0 is private to the app. The event is logged only when the mask differs
                // from the stored one, which defaults to 0, so when no class is found on a first
                // run nothing is stored or logged.
                val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.logEvent("fb_sdk_initialize", bundle)
                }
            }
            19 -> {
                val tree = extra as String
                val viewIndexer = target as IndexingJobScheduler
                // The whole branch is skipped while CrashReporter flags IndexingJobScheduler, and
                // any throw inside the try goes to CrashReporter instead of escaping run.
                if (!CrashReporter.isCrashing(IndexingJobScheduler::class.java)) {
                    try {
                        val charset = Charsets.UTF_8
                        val bytes = tree.toByteArray(charset)
                        val MD5 = ConnectionMonitor.hashWithAlgorithm("MD5", bytes)
                        val accessToken = AccessToken.b_2.b()
                        // A request is built and processed when the MD5 of the UTF-8 bytes of the
                        // tree is null or differs from previousDigest. A tree whose digest equals
                        // previousDigest is skipped.
                        val sendApp2AppEventsNeeded = MD5 == null || MD5 != viewIndexer.previousDigest
                        if (sendApp2AppEventsNeeded) {
                            val param = IndexingJobScheduler.buildRequest(tree, accessToken, ApiConfig.getApplicationId())
                            viewIndexer.processRequest(param, MD5)
                        }
                    } catch (th: Throwable) {
                        CrashReporter.handle(IndexingJobScheduler::class.java, th)
                    }
                }
            }
            20 -> {
                val jobInfoSchedulerService: JobService = target as JobInfoSchedulerService
                val jobParameters = extra as JobParameters
                // Passing false tells the job scheduler that the job needs no reschedule.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            21 -> {
                val runnable = target as Runnable
                val task = extra as TaskExecutor.Task
                // Only Exception is caught, and it is rethrown after the report so the caller
                // still sees it. An Error passes through without reaching onTaskFailed.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    // Report the failure to the executor that owns the callback.
                    (task as TaskCompletionCallback).`this$0`.onTaskFailed(e)
                    throw e
                }
            }
            22 -> {
                val publisher = target as EventPublisher
                val event: PublishedEvent = extra as PublishedEvent
                publisher.publish(event)
            }
            23 -> {
                val lifecycleCallbacks = target as io.sentry.android.core.b_2
                val activity = extra as Activity
                lifecycleCallbacks.a.a.a(activity)
            }
            24 -> {
                val tempSensorBreadcrumbsIntegration = target as TempSensorBreadcrumbsIntegration
                val sentryOptions = extra as SentryOptions
                // Checking e and calling a both happen while holding f, so no other code that
                // locks f can run between the check and the call.
                synchronized(tempSensorBreadcrumbsIntegration.f) {
                    if (!tempSensorBreadcrumbsIntegration.e) {
                        tempSensorBreadcrumbsIntegration.a(sentryOptions)
                    }
                }
            }
            25 -> {
                val frameMetricsCollector = target as io.sentry.android.core.internal.util.n_2
                val logger = extra as io.sentry.d0_2
                try {
                    // Choreographer.getInstance throws on a thread without a Looper, so j is set
                    // only when this runs on a Looper thread. On failure j keeps its previous
                    // value and the error is logged.
                    frameMetricsCollector.j = Choreographer.getInstance()
                } catch (e: Throwable) {
                    logger.c(
                        SentryLevel.ERROR,
                        "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                        e
                    )
                }
            }
            26 -> {
                val scopeCache = target as io.sentry.cache.f_2
                val transaction = extra as String?
                if (transaction == null) {
                    io.sentry.cache.b_2.a(scopeCache.a, ".scope-cache", "transaction.json")
                } else {
                    scopeCache.h(transaction, "transaction.json")
                }
            }
            else -> {
                // Every type not matched above, 9 and 13 included, lands here and must carry an
                // ImageButton and a MessageComposerView.
                val imageButton = target as ImageButton
                val messageComposerView = extra as MessageComposerView
                imageButton.setVisibility(View.VISIBLE)
                messageComposerView.g = null
            }
        }
    }

    private fun invalidateTables() {
        val invalidationTracker = target as androidx.room.j_2
        val tables = extra as Array<String>
        val tablesCopy = tables.copyOf()
        // No invalidation is performed; this path always fails.
        throw NullPointerException()
    }

    private fun logAppEvent() {
        val accessTokenAppIdPair = target as AccessTokenAppIdPair
        val appEvent = extra as AppEvent
        // Returns at once while CrashReporter flags EventQueue. Any throw inside the try is handed
        // to CrashReporter and does not escape run.
        if (CrashReporter.isCrashing(EventQueue::class.java)) {
            return
        }
        try {
            val collection = EventQueue.collection
            synchronized(collection) {
                // The event is added only when the collection already holds a batch for this pair.
                // With no batch it is dropped, but the flush decision below still runs.
                val batch = collection.eventsFor(accessTokenAppIdPair)
                if (batch != null) {
                    batch.add(appEvent)
                }
            }
            val behavior = EventsLoggerImpl.getFlushBehavior()
            val flushBehavior = AppEventsLogger.FlushBehavior.EXPLICIT_ONLY
            // Under EXPLICIT_ONLY, or while eventCount is at most flushThreshold, a flush is
            // scheduled 15 seconds out unless one is already pending. Only a count above the
            // threshold under another behavior flushes now, so a count equal to the threshold
            // still waits.
            if (behavior == flushBehavior || EventQueue.collection.eventCount() <= EventQueue.flushThreshold) {
                if (EventQueue.scheduledFlush == null) {
                    EventQueue.scheduledFlush = EventQueue.executor.schedule(EventQueue.flushRunnable, 15, TimeUnit.SECONDS)
                }
            } else {
                EventQueue.flush(FlushReason.EVENT_THRESHOLD)
            }
        } catch (th: Throwable) {
            CrashReporter.handle(EventQueue::class.java, th)
        }
    }
}
