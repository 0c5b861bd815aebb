/*
 * Adapts a single target object to many unrelated callback interfaces: camera session and future
 * completers, Media3 listener events, Sentry scope callbacks, database cursor queries, a colour
 * transfer curve and Play Services task continuations. Each override casts target to the type that
 * callback needs, and overrides with several branches choose one by kind. The two constructor
 * fields are the only state. The creator must pair each kind with a target of the matching type,
 * because a mismatch fails at the cast, and any kind not listed falls into the else branch.
 */
package androidx.camera.camera2.internal

import android.database.Cursor
import android.util.Log
import android.view.Display
import android.view.ViewGroup
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.SessionProcessorSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.CompletionCallback
import capture.RepeatingRequestWaiter
import cloud.galvenor.mobile_sdk.inapp.presentation.InAppMessageViewDisplayerImpl
import colorspace.DoubleTransform
import colorspace.TransferCurve
import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFg1sSDK
import com.appsflyer.internal.AFg1tSDK
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.belritix.stories.StoryState
import com.belritix.stories.views.StoryDialog
import control.CaptureController
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy
import function.ValueFunction
import future.FutureHelper
import inject.DeferredValue
import inject.ValueProvider
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.replay.capture.BaseCaptureStrategy
import io.sentry.android.replay.capture.`BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$3`
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.ScopeCallback
import io.sentry.IScope
import io.sentry.v0_2
import io.sentry.w0_2
import java.util.concurrent.CountDownLatch
import kz.lanvotia.mobile.screens.profile.orderHistory.OrdersListFragment
import logging.AnalyticsLogger
import media.ListenerGroup
import media.MediaLog
import notify.Notifier
import persistence.EventStore
import precondition.StateCheck
import presenter.ViewPresenter
import support.CameraLogger
import support.ScopedTask
import app.tasks2.TaskRunnable
import timber.log.Timber
import video.FrameReleaseTimer

/**
 * Both fields are set once at construction and are read by every override.
 */
class f_2(@JvmField val target: Any, @JvmField val kind: Int) :
    CallbackToFutureAdapter.Resolver<Any?>,
    ValueFunction,
    DoubleTransform,
    ListenerGroup.Event,
    FrameReleaseTimer.DisplayWatcher.Listener,
    CompletionCallback,
    AFg1tSDK,
    EventStore.Query,
    DeferredValue.Handler,
    Continuation<Any?, Any?>,
    StoryDialog.OnStoryStateListener,
    Notifier.Listener,
    v0_2.b_2,
    ScopeCallback,
    SwipeRefreshLayout.f_2,
    NavigationBarView.c_2,
    ViewPresenter.Listener {
    /**
     * Runs the delayed runnable only when the displayer's activity field is non-null.
     */
    override fun showInAppMessage() {
        val displayerImpl = target as InAppMessageViewDisplayerImpl
        AnalyticsLogger.log(displayerImpl, "Skip InApp.Show for restored inApp")
        val activity = displayerImpl.b ?: return
        val runnable = TaskRunnable(displayerImpl, 12)
        // The delay is the platform medium animation time in milliseconds. If reading that
        // resource throws, the window's transition background fade duration is used instead.
        val duration: Long = try {
            activity.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        } catch (exception: Exception) {
            activity.window.transitionBackgroundFadeDuration
        }
        // If the window or its decor view is null, the safe calls drop out and the runnable is
        // never posted.
        val decorView = activity.window?.decorView
        (decorView?.rootView as ViewGroup?)?.postDelayed(runnable, duration)
    }

    /**
     * Kind 1 finishes starting a processing capture session; every other kind reads dropped-event
     * counts from a cursor.
     */
    override fun apply(obj: Any?): Any? {
        return when (kind) {
            1 -> {
                val session = target as ProcessingCaptureSession
                val captureSession = session.d
                val initialized = session.i == ProcessingCaptureSession.ProcessorState.SESSION_INITIALIZED
                StateCheck.verify("Invalid state state:" + session.i, initialized)
                // Every surface must already be a SessionProcessorSurface; the check on each one
                // runs before the cast that needs it.
                val surfaces = session.h.b()
                val processorSurfaces = ArrayList<SessionProcessorSurface>()
                for (surface in surfaces) {
                    StateCheck.verify("Surface must be SessionProcessorSurface", surface is SessionProcessorSurface)
                    processorSurfaces.add(surface as SessionProcessorSurface)
                }
                session.g = g_2(captureSession, processorSurfaces)
                CameraLogger.debug("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + session.m + ")")
                session.a.g()
                // The state moves on before the queued session config and the queued item are
                // applied. The queued item is cleared afterwards, so it is applied only once.
                session.i = ProcessingCaptureSession.ProcessorState.ON_CAPTURE_SESSION_STARTED
                val sessionConfig = session.f
                if (sessionConfig != null) {
                    session.f(sessionConfig)
                }
                if (session.j != null) {
                    session.a(session.j)
                    session.j = null
                }
                null
            }

            else -> {
                // Each row supplies a count in column 0 and a log source in column 1, and is
                // recorded as dropped for reaching the retry limit. An empty cursor records
                // nothing, and the cursor is not closed here.
                val store = target as EventStore
                val cursor = obj as Cursor
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val logSource = cursor.getString(1)
                    store.recordDroppedEvent(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource)
                }
                null
            }
        }
    }

    /**
     * Clears the shown list before asking the view model for a fresh order history with true.
     */
    override fun b() {
        val fragment = target as OrdersListFragment
        val adapter = fragment.orderHistoryNativeAd
        if (adapter != null) {
            adapter.differ.submitList(emptyList<Any?>(), null)
        }
        fragment.ordersListViewModel.getOrdersHistory(true)
        Timber.f("timer getOrdersHistory called from setSwipeListener")
    }

    /**
     * Period in nanoseconds is 1e9 divided by the refresh rate, and the vsync offset is 80% of it.
     * Multiplying before dividing keeps integer precision. For example, 60 Hz gives 16,666,666 ns
     * and an offset of 13,333,332 ns.
     */
    fun updateDisplayRefreshRate(display: Display?) {
        val timer = target as FrameReleaseTimer
        if (display != null) {
            timer.refreshPeriodNs = (1.0E9 / display.refreshRate).toLong()
            timer.vsyncOffsetNs = timer.refreshPeriodNs * 80L / 100L
        } else {
            MediaLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both values become C.TIME_UNSET so later code can tell that they
            // are unknown.
            timer.refreshPeriodNs = C.TIME_UNSET
            timer.vsyncOffsetNs = C.TIME_UNSET
        }
    }

    /**
     * Called once the deferred component can be resolved. It takes the component from the provider
     * and installs it into the proxy's delegate holder.
     */
    override fun logError(handle: ValueProvider) {
        val proxy = target as NativeComponentProxy
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for that
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = handle.get() as NativeComponent
        proxy.delegate.set(component)
    }

    /**
     * Each branch stores or hands off the completer and returns a string that labels the future
     * for debugging.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> {
                (target as CaptureController.TorchRequest).controller.torchControl.enableTorch(completer, true)
                "TorchOn"
            }
            2 -> {
                val waiter = target as RepeatingRequestWaiter
                waiter.startCompleter = completer
                "WaitForRepeatingRequestStart[$waiter]"
            }
            3 -> {
                val surface = target as DeferrableSurface
                // The completer is assigned while holding the surface's lock object, so the write
                // is ordered with other code that locks on the same object.
                synchronized(surface.a) {
                    surface.d = completer
                }
                "DeferrableSurface-termination($surface)"
            }
            else -> {
                val future = target as FutureHelper.SettableResult
                future.completer = completer
                "SettableFuture hashCode: " + future.hashCode()
            }
        }
    }

    /**
     * Sends one Media3 listener event per call; kind 6 reports changed track selection parameters
     * and every other kind reports device info.
     */
    override fun invoke(obj: Any?) {
        when (kind) {
            6 -> {
                val parameters = target as TrackSelectionParameters
                (obj as Player.Listener).onTrackSelectionParametersChanged(parameters)
            }
            else -> {
                val deviceInfo = target as DeviceInfo
                (obj as Player.Listener).onDeviceInfoChanged(deviceInfo)
            }
        }
    }

    override fun l(): Any? {
        return (target as w0_2).a.o()
    }

    /**
     * Kind 17 hands a task carrying the listener and the scope to the scope; every other kind
     * updates replay state from the scope.
     */
    override fun run(scope: IScope) {
        when (kind) {
            17 -> {
                val listener = target as SentryGestureListener
                scope.x(ScopedTask(13, listener, scope))
            }
            else -> {
                val strategy: BaseCaptureStrategy = target as SessionCaptureStrategy
                scope.c(strategy.c())
                val screen = scope.g()
                // Stores the screen at replay start and persists it only when it changed
                val screenAtStart = strategy.l
                // getAndSet returns the old value, so the equality test compares the previous
                // screen with the new one. The persistence object receives the key, the old value
                // and the new value.
                val previous = screenAtStart.a.getAndSet(screen)
                if (previous != screen) {
                    screenAtStart.a(
                        `BaseCaptureStrategy$special$$inlined$persistableAtomicNullable$default$2$3`(
                            "replay.screen-at-start",
                            previous,
                            screen,
                            screenAtStart.`val$c`,
                            "replay.screen-at-start"
                        )
                    )
                }
            }
        }
    }

    /**
     * The threshold is breakpoint times linearSlope. For example, with breakpoint 0.5 and
     * linearSlope 2, an input of 0.5 is below 1.0 and returns 0.25.
     */
    override fun transform(d: Double): Double {
        val curve = target as TransferCurve
        val scale = curve.scale
        val breakpoint = curve.breakpoint
        val linearSlope = curve.linearSlope
        // Inverse of the parametric transfer curve
        return if (d >= breakpoint * linearSlope) {
            (Math.pow(d, 1.0 / curve.gamma) - curve.offset) / scale
        } else {
            d / linearSlope
        }
    }

    override fun onRemoteConfigUpdateFinished(afG1sSDK: AFg1sSDK) {
        AFb1tSDK.e(target as AFb1tSDK, afG1sSDK)
    }

    override fun onStoryStateChanged(state: StoryState) {
        StoryDialog.a(target as StoryDialog, state)
    }

    /**
     * Counts the latch down whether the task succeeded or failed, so a thread waiting on it is
     * released either way; the null result carries nothing.
     */
    override fun then(task: Task<Any?>): Any? {
        val latch = target as CountDownLatch
        latch.countDown()
        return null
    }
}
