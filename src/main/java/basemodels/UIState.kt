package basemodels

/**
 * A screen's load state: not started yet (with what it may already hold), nothing found,
 * the loaded value, or an error with its code.
 */
sealed class UIState<out T> {
    class Idle<out T>(val value: T?) : UIState<T>()
    class Empty<out T> : UIState<T>()
    class Success<out T>(val value: T) : UIState<T>()
    class Error<out T>(val code: Int) : UIState<T>()
}
