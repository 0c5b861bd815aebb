/*
 * Multiplexes many small deferred actions behind one Runnable: the type code picks a branch, which
 * casts target to the class it needs and calls into it. The branches cover camera opening and
 * session callbacks, surface and output shutdown, analytics logging and flushing, a side sheet
 * settle step, start-up timing, media UI and playback helpers, and crash-reporting cleanup. The
 * instance holds only its target and code, and each run performs exactly one branch on the calling
 * thread. A target of the wrong class for its code throws ClassCastException at run time.
 */
package app.tasks2

import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.crash.CrashReporter
import app.dispatch4.CameraOpenLock
import app.drag.DragHelper
import app.events.EventFlusher
import app.executors.AppExecutors
import app.player.PlayerHolder
import app.search.SearchQueryTask
import app.search.SearchResultTask
import app.threads.ThreadChecker
import app.ui.ScreenController
import app.video.VideoEventDispatcher
import app.worker.OutputSurface
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFd1bSDK
import com.appsflyer.internal.AFj1jSDK
import com.facebook.appevents.FlushReason
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.belritix.sdk.data.repositories.network.NetworkRepositoryImpl
import com.belritix.stories.views.StoryView
import io.sentry.ShutdownHookIntegration
import java.io.File
import java.util.LinkedHashSet
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView

class SwitchTaskRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                target as PendingOperation
                PendingOperation.execute(target)
            }
            1 -> {
                target as CameraOpenLock
                // Reapplies the state read from stateHolder when the task runs, not the state at
                // the time it was posted.
                target.applyState(target.stateHolder.state)
            }

            2 -> {
                target as Camera2CameraImpl.f_2.b_2
                Camera2CameraImpl.f_2.b_2.a(target)
            }
            3 -> {
                target as LinkedHashSet<androidx.camera.camera2.internal.o_2>
                // The set is a LinkedHashSet, so callbacks are notified in the order they were
                // added.
                for (callback in target) {
                    callback.b().n(callback)
                }
            }
            4 -> {
                target as androidx.camera.camera2.internal.p_2
                target.r(target)
            }
            6 -> {
                target as CallbackToFutureAdapter.a_2
                // Fails the pending future with an exception, so whoever waits on it gets an error
                // rather than a snapshot.
                target.b(
                    Exception("Failed to snapshot: OpenGLRenderer not ready.")
                )

            }
            7 -> {
                target as OutputSurface
                target.javaClass
                // Does not close anything on this thread; it queues ActionRunnable code 5 on the
                // shared app executor.
                AppExecutors.executor().execute(ActionRunnable(target, 5))
            }
            8 -> {
                target as SurfaceProcessorNode
                val outputs = target.c
                // A null output map means there is nothing to close and the branch ends.
                if (outputs != null) {
                    for (outputConfig in outputs.values as Collection<OutputSurface>) {
                        outputConfig.javaClass
                        // The main-thread check runs before each close, and closed is set to true
                        // only after close() returns.
                        ThreadChecker.checkMainThread()
                        outputConfig.close()
                        outputConfig.closed = true
                    }
                }
            }
            11 -> {
                target as androidx.media3.ui.b_2
                target.f(false)
            }
            12 -> {
                target as SearchQueryTask
                target.javaClass
                throw NullPointerException()
            }
            13 -> {
                target as SearchResultTask
                target.javaClass
                throw NullPointerException()
            }
            14 -> {
                AFLogger.c(target as Function1<Any?, Unit>)
            }
            15 -> {
                target as AFd1bSDK
                AFd1bSDK.b(target)
            }
            16 -> {
                target as AFj1jSDK

                AFj1jSDK.a(target)
            }
            17 -> {
                target as FlushReason
                // The flush is skipped entirely while the crash reporter disables EventFlusher,
                // and any throwable from flush goes to the reporter instead of escaping the
                // runnable.
                if (!CrashReporter.isDisabled(EventFlusher::class.java)) {
                    try {
                        EventFlusher.flush(target)
                    } catch (t: Throwable) {
                        CrashReporter.handleThrowable(EventFlusher::class.java, t)
                    }
                }
            }
            18 -> {
                target as FetchedAppSettingsManager.a_2
                val callback = target
                callback.onError()
            }
            20 -> {
                target as SideSheetBehavior.c_2
                // b is cleared before the checks, so it is false on every path through this
                // branch.
                target.b = false
                val sheet: SideSheetBehavior<*> = target.`this$0`
                val dragHelper: DragHelper? = sheet.i
                // While the drag helper is still settling, a is called again with the same saved
                // state; otherwise x runs only when h is 2, and any other h does nothing.
                if (dragHelper != null && dragHelper.isSettling()) {
                    target.a(target.a)
                } else if (sheet.h == 2) {
                    sheet.x(target.a)
                }
            }
            21 -> {
                target as ScreenController
                target.refresh(true)
            }
            22 -> {
                target as AppStartTrace
                // Records only once: after o holds a Timer, later runs leave the trace unchanged.
                if (target.o == null) {
                    target.c.javaClass
                    target.o = Timer()

                    val openTimerResult = target.d()
                    val appStartBuilder = 
                        target.e
                    appStartBuilder.w(openTimerResult.a)
                    // The duration runs from d() to the timer just stored in o, and the filled
                    // builder is then passed to f.
                    appStartBuilder.y(target.d().b(target.o))
                    target.f(appStartBuilder)
                }
            }
            23 -> {
                target as Function0<Unit>
                NetworkRepositoryImpl.e(target)
            }
            24 -> {
                target as PlayerHolder
                StoryView.H(target)
            }
            25 -> {
                target as VideoEventDispatcher
                // Every listener receives the same source instance, read again for each listener.
                for (listener in target.source.listeners) {
                    listener.onUpdate(target.source.instance)
                }
            }
            26 -> {
                target as ShutdownHookIntegration
                // Removes the hook held in b from a, so that hook no longer runs at JVM shutdown.
                target.a.removeShutdownHook(target.b)
            }
            27 -> {
                target as File
                io.sentry.util.i_2.a(target)
            }
            else -> {
                // Every code without a branch above lands here, including 5, 9, 10, 19 and any
                // value outside 0 to 27.
                target as ConversationsListView
                ConversationsListView.a(target)
            }
        }
    }
}
