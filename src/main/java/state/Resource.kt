package state

/** A value being worked out: not asked yet, on its way, or there. */
sealed class Resource<T> {
    class Idle<T> : Resource<T>() {
        override fun equals(other: Any?) = other is Idle<*>
        override fun hashCode() = 0
    }
    class Loading<T> : Resource<T>() {
        override fun equals(other: Any?) = other is Loading<*>
        override fun hashCode() = 1
    }
    class Success<T>(val data: T) : Resource<T>()
}
