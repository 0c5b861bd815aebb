/*
 * Maps each promo-code result onto UI state: the button's MutableState and the input's
 * PDSInputState. The caller owns both and sees every write at once.
 */
package kz.lanvotia.checkoutv2.ui.onepage.promotion

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import result.Result2 as Result

internal class PromoCodeStateCollector(
    private val buttonState: MutableState<ButtonState>,
    private val state: PDSInputState
) : FlowCollector<Result<Unit>> {
    override suspend fun emit(value: Result<Unit>) {
        // Idle changes nothing and leaves both states as they were.
        when (value) {
            is Result.Loading -> {
                buttonState.value = ButtonState.Loading
            }

            is Result.Idle -> Unit

            is Result.Success -> {
                // When a request finishes, the button is enabled only if the field has text. An
                // empty field gives Disabled, and "ABC" gives Enabled.
                buttonState.value = when {
                    state.textState.value.isNotEmpty() -> ButtonState.Enabled
                    else -> ButtonState.Disabled
                }
            }

            is Result.Error -> {
                buttonState.value = when {
                    state.textState.value.isNotEmpty() -> ButtonState.Enabled
                    else -> ButtonState.Disabled
                }
                // The field shows an error only when the hashmap has a "message" entry. Otherwise
                // its input state is left as it was.
                value.hashmap["message"]?.let {
                    state.stateHolder.value = InputState.ERROR(it)
                }
            }
        }
    }
}
