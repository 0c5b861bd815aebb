/*
 * Turns each result of a Unit request into a Compose button state, so a flow of request results
 * sets how the button looks.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import result.Result2 as Result

internal class ButtonStateCollector(
    private val buttonState: MutableState<ButtonState>
) : FlowCollector<Result<Unit>> {
    override suspend fun emit(value: Result<Unit>) {
        // Only Loading shows the loading state. Idle, Success and Error all set the button back to
        // Enabled, so after a failure it can be clicked again.
        when (value) {
            is Result.Loading -> buttonState.value = ButtonState.Loading
            is Result.Idle -> buttonState.value = ButtonState.Enabled
            is Result.Success -> buttonState.value = ButtonState.Enabled
            is Result.Error -> buttonState.value = ButtonState.Enabled
        }
    }
}
