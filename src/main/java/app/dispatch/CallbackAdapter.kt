/*
 * Implements many single-method callback interfaces in one class. Each override casts the captured
 * `first` and `second` to the types its interface expects and forwards them, together with the
 * call's own argument, to another call. Only `f`, `invoke` and `run` branch on `kind`; the other
 * overrides ignore it. The values passed to the constructor must therefore match the interface
 * through which the object will later be called, or the casts throw ClassCastException at call
 * time.
 */
package app.dispatch

import android.database.sqlite.SQLiteDatabase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import app.dispatch.k0_2
import app.helpers.ComposeHelpers
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.d2_2
import io.sentry.ScopeCallback
import io.sentry.s1_2
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kz.lanvotia.mobile.qr.screens.checkout.ScanBarcodeFragment
import media.TaggedCallback
import app.dispatch3.TaggedDispatcher2
import scanner.BarcodeProcessor

// Serves several callback interfaces; the captured values and kind decide what each call does.
class CallbackAdapter(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : CallbackToFutureAdapter.b_2<Any?>, l6.k_2.a_2<Any?>, e7.f_2.g_2.a_2<Any?>, vg.m_2.a_2<Any?, Any?>,
    Continuation<Any?, Any?>, io.sentry.util.d_2.a_2<Any?>, ScopeCallback, d2_2.c_2, androidx.camera.core.i_2.a_2 {

    override fun a(o: Any?) {
        s1_2.d(
            (first as s1_2),
            (second as File),
            o as io.sentry.hints.j_2
        )
    }

    /**
     * Looks up a context id for the given database and transport context, then asks whether any
     * row in events carries that id. The cursor from that query is handed to vg.m_2.q along with a
     * TaggedDispatcher2(19).
     */
    override fun apply(o: Any?): Any? {
        val store = (first as vg.m_2)
        val transportContext = (second as og.t_2)
        val database = o as SQLiteDatabase
        val contextId = vg.m_2.j(database, transportContext)

        // A null id returns false at once, so the events table is only queried once an id exists.
        // The id is bound as a query argument rather than pasted into the SQL.
        return if (contextId == null) {
            false
        } else
            vg.m_2.q(
                store.g().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf<String>(contextId.toString())),
                TaggedDispatcher2(19)
            )

    }

    /**
     * Produces one element per track, for indices 0 until group.a. For example, group.a = 3 gives
     * three elements built from tracks 0, 1 and 2. support[track] is read for every index, so
     * support needs at least group.a entries or the loop throws ArrayIndexOutOfBoundsException.
     */
    override fun b(index: Int, group: androidx.media3.common.t_2, support: IntArray): List<Any?> {
        val parameters = (first as e7.f_2.c_2)
        val language = (second as String?)
        val builder = ImmutableList.Builder<Any?>()
        for (track in 0 until group.a) {
            builder.add(e7.f_2.f_3(index, group, track, parameters, support[track], language))
        }
        return builder.build()
    }

    override fun c() {}

    override fun e(span: io.sentry.p0_2?) {
        val listener = (first as SentryGestureListener)
        val scope = (second as io.sentry.IScope)
        // `===` compares identity, so scope.m() runs only when the exact instance stored in
        // listener.e is passed in. An equal but different span does not trigger it.
        if (span === listener.e) {
            scope.m()
        }
    }

    /**
     * For kind 0, stores the completer in the shared AtomicReference so other code can complete
     * the future later. It returns the tag followed by "-cancellation": tag "load" gives
     * "load-cancellation", and a null tag gives "null-cancellation". Any other kind never returns
     * normally, because it throws after calling ComposeHelpers.fail.
     */
    override fun f(completer: CallbackToFutureAdapter.a_2<Any?>): Any? {
        when (kind) {
            0 -> {
                val reference = (first as AtomicReference<Any?>)
                val tag = (second as String?)
                reference.set(completer)
                return "$tag-cancellation"
            }

            else -> {
                ComposeHelpers.fail(first)
                throw NullPointerException()
            }
        }
    }

    override fun g(image: k0_2) {
        ScanBarcodeFragment.analyzeFrame(
            (first as ScanBarcodeFragment),
            (second as BarcodeProcessor),
            image
        )
    }

    /**
     * Kinds 2 to 5 each make one call on the listener passed in. Every other kind reads `second`
     * as a video size, reports it through onVideoSizeChanged and only then calls n0.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            2 -> (o as s6.b_2).b0()
            3 -> (o as s6.b_2).t()
            4 -> (o as s6.b_2).w()
            5 -> (o as s6.b_2).H()
            else -> {
                val videoSize = (second as androidx.media3.common.x_2)
                val listener = o as s6.b_2
                listener.onVideoSizeChanged(videoSize)
                listener.n0()
            }
        }
    }

    /**
     * Kind 12 registers a TaggedCallback carrying the span and the scope through scope.x. Every
     * other kind passes the value derived from the captured fragment to scope.q.
     */
    override fun run(scope: io.sentry.IScope) {
        when (kind) {
            12 -> {
                val integration = (first as ActivityLifecycleIntegration)
                val span = (second as io.sentry.p0_2?)
                scope.x(TaggedCallback(10, span, scope))
            }

            else -> {
                val integration = (first as io.sentry.android.fragment.a_2)
                val fragment = (second as Fragment)
                scope.q(io.sentry.android.fragment.a_2.b(fragment))
            }
        }
    }

    /**
     * Forwards the finished task and the captured map to the fetch handler, always with 0L as the
     * first argument.
     */
    override fun then(task: Task<Any?>): Any? {
        return (first as ConfigFetchHandler).b(
            0L,
            task,
            (second as Map<*, *>)
        )
    }
}
