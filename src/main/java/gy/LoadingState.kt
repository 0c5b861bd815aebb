package gy

/** The broker screen's loading overlay: shown while loading, left as it is when idle, or an error with its title. */
sealed class LoadingState {
    object Loading : LoadingState()
    object Idle : LoadingState()
    class Error(val message: String) : LoadingState()
}
