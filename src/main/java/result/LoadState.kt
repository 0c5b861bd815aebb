package result

/** The state of something a screen loads: nothing asked yet, or loaded with its data. */
sealed class LoadState<out T> {
    class Idle<T> : LoadState<T>() {
        override fun equals(other: Any?): Boolean = other is Idle<*>
        override fun hashCode(): Int = 0
    }

    data class Success<T>(val data: T) : LoadState<T>()
}
