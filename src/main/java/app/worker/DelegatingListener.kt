/*
 * Consumer that forwards each value to a listener assigned later; accepting a value before one is
 * set throws NullPointerException.
 */
package app.worker

import androidx.core.util.Consumer

class DelegatingListener<T> : Consumer<T> {
    var listener: Consumer<T>? = null

    override fun accept(value: T) {
        (listener ?: throw NullPointerException("Listener is not set.")).accept(value)
    }
}
