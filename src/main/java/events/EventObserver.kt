package events

import androidx.lifecycle.Observer

/** Observes LiveData of one-shot events: each event's content is handed on once, the first time it is seen. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
