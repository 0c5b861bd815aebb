/*
 * Defers a set of unrelated actions behind one Runnable. Each instance holds a receiver and an
 * integer selector, and run casts the receiver to the type that selector expects before acting on
 * it. A caller must pair each kind with a matching receiver, or the cast throws ClassCastException
 * when the task runs. Most branches are single calls, such as cancelling a future, finishing a
 * work item or showing a view. Kinds 10, 13, 22, 23 and 25 carry their own steps for an event
 * collector, a shared counter, start-up trace metrics, a pair of controls and message-log
 * scrolling.
 */
package app.tasks5

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.SurfaceRequest
import androidx.fragment.app.Fragment
import androidx.lifecycle.ComputableLiveData
import androidx.lifecycle.LiveDataPublisher
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DefaultDrmSession
import androidx.recyclerview.widget.LinearLayoutManager
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFb1tSDK
import com.appsflyer.internal.AFd1gSDK
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import click.ClickHandler
import completion.CompletionCounter
import app.tasks2.DispatchRunnable
import entries.LogEntry
import futures.CancellableFuture
import app.helpers.ComposeHelpers
import messaging.DeferredUiUpdate
import player.EventCallback
import player.EventCollector
import sync.SyncController
import toggles.ToggleHost
import video.VideoWebView
import worker.WorkQueue
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.conversationscreen.messagelog.`MessageLogView$b`
import zendesk.messaging.android.internal.conversationscreen.messagelog.`MessageLogView$c`
import zendesk.messaging.android.internal.conversationscreen.messagelog.`MessageLogView$d`
import zendesk.messaging.android.internal.conversationscreen.messagelog.`MessageLogView$e`
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

// Runs one of several deferred actions on [target]; [kind] selects which one.
class RunnableDispatcher(
    val target: Any,
    val kind: Int
) : Runnable {

    // Decrements the pending count under the lock and completes or fails once it runs out.
    private fun countDown() {
        val counter = target as CompletionCounter
        // Holding counter.lock makes the decrement and the check one step, so two tasks finishing
        // at the same moment cannot both read the same remaining count.
        synchronized(counter.lock) {
            if (!counter.finished) {
                counter.pending -= 1L
                val remaining = counter.pending
                // Example: pending 2 becomes 1 and nothing else happens; pending 1 becomes 0 and
                // complete runs; pending 0 becomes -1 and fail runs with an IllegalStateException.
                // While finished is true, a call changes nothing.
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        counter.fail(IllegalStateException())
                    } else {
                        counter.complete()
                    }
                }
            }
        }
    }

    /**
     * Each kind has one fixed receiver type. Kind 20 and any number not listed fall to the last
     * branch, which treats target as a MessageReceiptView.
     */
    override fun run() {
        when (kind) {
            // The ?. chain skips the collapse when L or b is null.
            0 -> (target as Toolbar).L?.b?.collapseActionView()
            1 -> (target as androidx.camera.core.impl.k_2).a()
            2 -> (target as androidx.camera.core.impl.z_2).e.forEach { it.b(androidx.camera.core.impl.n_2.a_2()) }
            3 -> (target as androidx.camera.core.p_2).b()
            4 -> (target as SurfaceRequest).d.cancel(true)
            5 -> (target as CancellableFuture).cancel(true)
            6 -> (target as WorkQueue.Item).finish()
            7 -> Fragment.X(target as Fragment)
            8 -> ComputableLiveData.b(target as ComputableLiveData)
            9 -> LiveDataPublisher.LiveDataSubscription.b(target as LiveDataPublisher.LiveDataSubscription)
            10 -> {
                val collector = target as EventCollector
                // The event time is read once, so the event and its callback carry the same value.
                // Listeners are released only after the event has been sent.
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1028, EventCallback(eventTime, 1))
                collector.listeners.release()
            }
            11 -> (target as DashMediaSource).x(false)
            12 -> (target as DefaultDrmSession).f(null)
            13 -> countDown()
            14 -> (target as ClickHandler).handle()
            15 -> {
                // The receiver of this action is never created, so it always fails.
                ComposeHelpers.checkNullOnly(target)
                throw NullPointerException()
            }
            16 -> androidx.work.impl.background.systemalarm.c_2.c(target as androidx.work.impl.background.systemalarm.c_2)
            17 -> (target as kotlinx.coroutines.o_2).b(null)

            18 -> AFLogger.c(target as Function1<*, *>)
            19 -> AFb1tSDK.b(target as AFd1gSDK)

            21 -> (target as SyncController).setActive(false)
            22 -> {
                val trace = target as AppStartTrace
                // q serves as a once-only guard: it is null until this branch first runs, so later
                // runs of kind 22 add no further metrics.
                if (trace.q == null) {
                    trace.q = Timer()
                    // The first metric is named _experiment_onDrawFoQ and takes its values from
                    // d(), measured against the Timer just stored in q.
                    val drawBuilder = com.google.firebase.perf.v1.i_2.X()
                    drawBuilder.z("_experiment_onDrawFoQ")
                    drawBuilder.w(trace.d().a)
                    drawBuilder.y(trace.d().b(trace.q))
                    val drawMetric = drawBuilder.p()
                    val traceBuilder = trace.e
                    traceBuilder.u(drawMetric)
                    // The process-start-to-class-load metric is added only when h has been set.
                    if (trace.h != null) {
                        val classLoadBuilder = com.google.firebase.perf.v1.i_2.X()
                        classLoadBuilder.z("_experiment_procStart_to_classLoad")
                        classLoadBuilder.w(trace.d().a)
                        classLoadBuilder.y(trace.d().b(trace.a()))
                        traceBuilder.u(classLoadBuilder.p())
                    }
                    // The foreground flag is stored as the string true or false.
                    val foreground = if (trace.v) "true" else "false"
                    // r() is called before each direct write to traceBuilder.b.
                    traceBuilder.r()
                    com.google.firebase.perf.v1.i_2.I(traceBuilder.b).put("systemDeterminedForeground", foreground)
                    traceBuilder.v(trace.t, "onDrawCount")
                    val session = trace.r.a()
                    traceBuilder.r()
                    com.google.firebase.perf.v1.i_2.J(traceBuilder.b, session)
                    // The builder is handed to f only after the metrics, the foreground attribute,
                    // the onDrawCount value and the session are all in it.
                    trace.f(traceBuilder)
                }
            }
            23 -> {
                val host = target as ToggleHost
                val controls = host.controls
                val enabled = host.enabled
                // Both controls receive the same enabled value, read once from host.
                controls.primary.setEnabled(enabled)
                controls.secondary.setEnabled(enabled)
            }
            // Runs a pauseVideo function in the loaded page through a javascript: URL.
            24 -> (target as VideoWebView).loadUrl("javascript:pauseVideo()")
            25 -> {
                val logView = target as MessageLogView
                val size = logView.e.state.entries.size
                // With 5 entries, lastIndex is 4 and secondLastIndex is 3. With one entry,
                // secondLastIndex is -1 and getOrNull returns null instead of throwing.
                val lastIndex = size - 1
                val lastEntry = logView.e.state.entries.lastOrNull()
                val entries = logView.e.state.entries
                val secondLastIndex = size - 2
                val secondLastEntry = entries.getOrNull(secondLastIndex)
                val recyclerView = logView.a
                val manager = recyclerView.layoutManager as? LinearLayoutManager
                // lastVisible stays null when the layout manager is not a LinearLayoutManager,
                // which makes atBottom false below.
                val lastVisible: Int? = manager?.O0()
                // The list counts as scrolled to the bottom when one of its last rows is visible.
                val atBottom = if (lastEntry is LogEntry.TrailingEntry && secondLastEntry is LogEntry.PrecedingEntry) {
                    // Example with 5 entries that end in a PrecedingEntry and then a
                    // TrailingEntry: lastVisible 4, 3 or 2 counts as the bottom. For any other
                    // ending, only 3 counts.
                    lastVisible != null &&
                        (lastVisible == lastIndex || lastVisible == secondLastIndex || lastVisible == size - 3)
                } else {
                    lastVisible != null && lastVisible == secondLastIndex
                }
                // Either being at the bottom or the state's shouldScrollToBottom flag forces a
                // jump to lastIndex.
                if (atBottom || logView.e.state.shouldScrollToBottom) {
                    if (manager != null) {
                        manager.o0(lastIndex)
                        // A DispatchRunnable of kind 3 is posted after the jump, so it runs on a
                        // later turn of the view's message queue.
                        logView.post(DispatchRunnable(manager, lastIndex, 3, logView))
                    }
                    // If the list is laid out with no layout pending, the follow-up is posted
                    // after 1.5 seconds, and only when entries exist. Otherwise a layout-change
                    // listener takes over.
                    if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
                        if (logView.e.state.entries.isNotEmpty()) {
                            recyclerView.postDelayed(`MessageLogView$b`(logView), 1500L)
                        }
                    } else {
                        recyclerView.addOnLayoutChangeListener(`MessageLogView$d`(logView))
                    }
                } else {
                    // Without a scroll, the delayed update also needs shouldNotifyUpdate. The same
                    // layout check chooses between posting now and waiting for a layout change.
                    if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
                        val state = logView.e.state
                        if (state.shouldNotifyUpdate && state.entries.isNotEmpty()) {
                            recyclerView.postDelayed(`MessageLogView$c`(logView), 1500L)
                        }
                    } else {
                        recyclerView.addOnLayoutChangeListener(`MessageLogView$e`(logView))
                    }
                }
                // This runs after either scroll branch. Only the last Container entry is checked,
                // and its update is posted 1.5 seconds later when it is inbound and
                // shouldNotifyInbound is set.
                val containers = logView.e.state.entries.filter { it is LogEntry.Container }
                if (containers.isNotEmpty()) {
                    val container = containers.last() as LogEntry.Container
                    if (container.direction == MessageDirection.INBOUND && logView.e.state.shouldNotifyInbound) {
                        recyclerView.postDelayed(DeferredUiUpdate(0, logView, container), 1500L)
                    }
                }
            }
            26 -> (target as ConnectionBannerView).setVisibility(View.VISIBLE)
            else -> (target as MessageReceiptView).b.sendAccessibilityEvent(8)
        }
    }
}
