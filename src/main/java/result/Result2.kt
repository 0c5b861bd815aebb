/*
 * Models a load state: Loading with an optional value, Success, Error with string extras, or Idle.
 */
package result

sealed interface Result2<out T> {
    data class Loading<out T>(val value: T? = null) : Result2<T>
    data class Success<out T>(val value: T) : Result2<T>
    data class Error<out T>(
        val hashmap: Map<String, String> = mapOf()
    ) : Result2<T> {
        val extras get() = hashmap
    }
    class Idle<out T> : Result2<T> {
        /**
         * Idle is a class, so any two instances are equal whatever T is, which matches hashCode 0.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return Idle::class.java == other?.javaClass
        }

        override fun hashCode(): Int = 0
    }
}
