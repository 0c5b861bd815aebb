// Stands in for Amplitude core's plugins and event pipeline (com.amplitude:analytics-core, not
// served here).
package com.amplitude.core.platform

import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent

interface Plugin {
    enum class Type { Before, Enrichment, Destination, Utility, Observe }

    val type: Type
    var amplitude: Amplitude

    fun setup(amplitude: Amplitude) {
        this.amplitude = amplitude
    }

    /** The event goes on down the pipeline as returned; null drops it. */
    fun execute(event: BaseEvent): BaseEvent? = event
}

enum class WriteQueueMessageType { ENQUEUE, FLUSH }

/** The event pipeline (minified name): its write and upload queues and whether it runs. */
class b_2 {
    val b = Queue()
    val c = Queue()
    var h = true

    class Queue {
        var closed = false

        /** Closes the queue. */
        fun b(cause: Throwable?) {
            closed = true
        }
    }
}
