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
}
