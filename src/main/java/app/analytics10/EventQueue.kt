/*
 * Buffers up to 512 events for the given channel. enqueue adds under a lock and never blocks the
 * caller.
 */
package app.analytics10

import com.amplitude.eventbridge.EventChannel
import java.util.concurrent.ArrayBlockingQueue

class EventQueue(val channel: EventChannel) {
    private val lock = Any()
    // очередь ограничена: при переполнении новое событие отбрасывается
    val queue: ArrayBlockingQueue<Event> = ArrayBlockingQueue(512)

    fun enqueue(event: Event) {
        synchronized(lock) {
            queue.offer(event)
        }
    }
}
