/*
 * Packs short three-argument callbacks into one Runnable. The constructor stores three untyped
 * values and a kind, and run casts those values to the types that kind expects before acting. A
 * mismatched pairing therefore fails with ClassCastException only when the task runs, not when it
 * is built. Kind 0 writes to the same listener and executor collections that SwitchTask kind 0
 * removes from, and kind 5 ends in the same manager.syncLog call as SwitchTask kind 23.
 */
package app.dispatch4

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DefaultSpecialEffectsController
import com.appsflyer.internal.AFj1lSDK
import com.appsflyer.internal.AFj1vSDK
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.NetworkRequestMetric
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.util.concurrent.Executor
import perftransport.TransportManager
import query.SearchQueryTask

@Suppress("all")
class MultiTask(val first: Any?, val second: Any?, val third: Any?,
    val kind: Int): Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val lock = first as CameraOpenLock
                val executor = second as Executor
                val listener = third as androidx.camera.core.impl.k_2
                val callbacks = lock.callbacks
                // A listener is added to the list and mapped to its executor in the same step.
                // SwitchTask kind 0 removes it from both, so the two collections stay in step.
                callbacks.listeners.add(listener)
                callbacks.executors.put(listener, executor)
                return
            }
            1 -> {
                val finalContainer = first as ViewGroup
                val viewForAnimation = second as View
                val animationInfo = third as DefaultSpecialEffectsController.a_2
                // The view transition is ended on the container before the animation info is
                // passed on.
                finalContainer.endViewTransition(viewForAnimation)
                animationInfo.c.a.c(animationInfo)
                return
            }
            3 -> {
                val task = first as SearchQueryTask
                val query = second as String
                val inputArguments = third as List<*>
                throw NullPointerException()
            }
            4 -> {
                AFj1lSDK.f(first as AFj1lSDK, second as AFj1vSDK, third as Runnable)
                return
            }
            5 -> {
                val manager = first as TransportManager
                val metric = second as NetworkRequestMetric
                val appState = third as ApplicationProcessState
                TransportManager.logger
                val builder = com.google.firebase.perf.v1.g_2.K()
                builder.r()
                com.google.firebase.perf.v1.g_2.H(builder.b, metric)
                // The built metric goes to syncLog together with the app process state, the same
                // call SwitchTask kind 23 makes for queued events.
                manager.syncLog(builder, appState)
                return
            }
            else -> {
                val r = first as Runnable
                val options = second as SentryOptions
                val task = third as String
                try {
                    // A throwable from the wrapped runnable is logged at ERROR and not rethrown,
                    // so the calling thread carries on. For example, task "flush" logs "Failed to
                    // execute task flush".
                    r.run()
                } catch (t: Throwable) {
                    options.getLogger().c(SentryLevel.ERROR, "Failed to execute task " + task, t)
                }
                return
            }
        }
    }

}
