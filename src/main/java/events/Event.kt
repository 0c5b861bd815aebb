package events

/**
 * A value for LiveData that observers take once: getContentIfNotHandled answers it the first time
 * and null afterwards; content reads it regardless.
 */
open class Event<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    val handled get() = hasBeenHandled
    @JvmName("takeContent")
    fun getContent() = getContentIfNotHandled()
}

typealias Event2<T> = Event<T>

/** The broker offers' name for the same one-time value (kz.lanvotia.broker.ui.offers). */
typealias EventResolver<T> = Event<T>
