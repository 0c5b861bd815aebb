package kz.lanvotia.api

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Lets a screen ask for a failed load to run again: setting state to RETRYING triggers the
 * collectors that watch it; they set it back to IDLE.
 */
class RetryTrigger {
    enum class State {
        IDLE,
        RETRYING
    }

    val state = MutableStateFlow(State.IDLE)

    /** A load the retry asked for has answered: back to idle, so the next retry is seen as a change. */
    fun notify(result: Any?) {
        state.value = State.IDLE
    }
}
