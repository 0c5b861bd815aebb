package flow

import kotlinx.coroutines.flow.MutableStateFlow

/** Makes the mutable state flows that hold a request's state, starting at [initial]. */
object StateFlowFactory {
    fun <T> create(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)
}
