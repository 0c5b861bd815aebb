/*
 * Thread body that calls b(null) on the object's c and b, then sets its h to false.
 */
package analytics.queue

import com.amplitude.core.platform.b_2

class FlushOnShutdownThread(private val amplitude: b_2) : Thread() {
    override fun run() {
        amplitude.c.b(null)
        amplitude.b.b(null)
        amplitude.h = false
    }
}
