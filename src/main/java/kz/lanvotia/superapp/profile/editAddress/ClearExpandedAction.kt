package kz.lanvotia.superapp.profile.editAddress

import androidx.compose.runtime.MutableState
import selection.assign

/**
 * Simple helper class that sets the [expandedState] to false.
 *
 * This is **not** a composable function. It can be instantiated
 * inside a composable and used as a callback.
 */
class ClearExpandedAction(
    private val expandedState: MutableState<Boolean>
) : () -> Unit {

    /**
     * Lets the object be passed wherever a () -> Unit is expected; each call only writes false, so
     * repeated calls are harmless.
     */
    override fun invoke() {
        expandedState.assign(false)
    }
}
