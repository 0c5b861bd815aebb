package zendesk.android

// Outcome of an operation: either a success value or a failure error.
sealed class b_2<out T, out E> {
    /**
     * Nothing as the other parameter lets a Success fit any expected error type.
     */
    data class Success<out T>(val value: T) : b_2<T, Nothing>()

    data class Failure<out E>(val error: E) : b_2<Nothing, E>()
}
