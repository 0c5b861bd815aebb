package events

/** A one-time message for the screen. */
sealed class UiEvent {
    data class Error(val message: String) : UiEvent()
}
