/*
 * Packs four unrelated deferred actions into one Runnable, picked by the integer type and fed by
 * the untyped target, index and data fields. run() casts target and data to the classes its branch
 * expects, so a wrong pairing fails with ClassCastException only when the task executes. Type 1
 * fans an event out to listener holders, type 2 calls into a media3 DRM event dispatcher, and type
 * 0 hands a synchronous activity result to the result registry. Every other type, for example 3,
 * positions a LinearLayoutManager against a message log view.
 */
package app.tasks2

import androidx.activity.`ComponentActivity$f`
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.activity.result.contract.ActivityResultContract
import app.listeners.ListenerRegistry
import java.util.concurrent.CopyOnWriteArraySet
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

class DispatchRunnable(@JvmField val target: Any, @JvmField val index: Int, @JvmField val type: Int, @JvmField val data: Any): Runnable {
    /**
     * Fixes type at 2 and takes index last, so callers of this form never choose the branch
     * themselves.
     */
    constructor(target: androidx.media3.exoplayer.drm.b_2.a_2, data: androidx.media3.exoplayer.drm.b_2, index: Int): this(target, index, 2, data)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when(type) {
            1 -> {
                val callback = target as CopyOnWriteArraySet<ListenerRegistry.ListenerHolder>

                val dispatchBlock = data as ListenerRegistry.Event

                // Holders marked released are skipped entirely; every other holder is marked
                // pending and then receives the event.
                callback.forEach { listener ->
                    if (!listener.released) {
                        // -1 means no flag to record; for example, index 3 adds 3 to the flags of
                        // each live holder before it is invoked.
                        if (index != -1) {
                            listener.flags.add(index)
                        }
                        listener.pending = true
                        dispatchBlock.invoke(listener.listener)
                    }
                }
            }
            2 -> {
                val holder = target as androidx.media3.exoplayer.drm.b_2.a_2
                val eventDispatchers = data as androidx.media3.exoplayer.drm.b_2
                val errorType = holder.a
                eventDispatchers.n()
                eventDispatchers.A(errorType, holder.b, index)

            }
            0 -> {
                val registry: androidx.activity.result.a_2 = target as `ComponentActivity$f`
                val result = data as ActivityResultContract.SyncResult

                val resultValue = result.value
                // index is looked up to find a request key; an index with no key leaves the result
                // undelivered and changes nothing.
                val requestKey = registry.a.get(index) as String?

                if (requestKey != null) {
                    val requestInfo = registry.e.get(requestKey) as androidx.activity.result.a_2.a_3?

                    if (requestInfo?.a == null) {
                        // no callback registered yet, keep the result until one is
                        registry.g.remove(requestKey)
                        registry.f.put(requestKey, resultValue)
                    } else {
                        val dispatchResultLambda = requestInfo.a
                        // The callback fires only if the key was still present in d, and removing
                        // it there means a second dispatch for the same key does nothing.
                        if (registry.d.remove(requestKey)) {
                            dispatchResultLambda.onResult(resultValue)
                        }
                    }
                }
            }
            else -> {
                val msgLogView = data as MessageLogView
                val adapterPosition = target as LinearLayoutManager

                val adapterPos = index
                // The offset is the log height minus the row height; for example, 1200 and 200
                // give 1000, which is stored with the position before m0() runs.
                val height = msgLogView.measuredHeight
                val view = adapterPosition.q(adapterPos)
                // If q finds no view at that position, no field is touched and m0() is not called.
                if (view != null) {
                    val offset = height - view.measuredHeight
                    adapterPosition.x = adapterPos
                    adapterPosition.y_3 = offset
                    if (adapterPosition.z != null) {
                        adapterPosition.z!!.a = -1
                    }
                    adapterPosition.m0()
                }

            }
        }
    }
}
