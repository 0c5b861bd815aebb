/*
 * Maps each save result onto the edit sheet. Loading puts the button in its loading state. Success
 * and Error both return the button to Enabled; Success also hides the sheet, and Error flags a
 * field.
 */
package kz.lanvotia.checkoutv2.ui.onepage.customer

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import result.Result2 as Result
import timber.log.Timber

/**
 * Reflects the result of saving the customer data in the button, the input fields and the bottom sheet.
 */
class UserDataCollector(
    private val buttonState: MutableState<ButtonState>,
    private val mailState: PDSInputState,
    private val nameState: PDSInputState,
    private val modalState: PdsModalBottomSheetState
) :
    FlowCollector<Result<*>> {

    override suspend fun emit(value: Result<*>) {
        when (value) {
            is Result.Loading -> {
                buttonState.value =
                    ButtonState.Loading
            }
            is Result.Success -> {
                buttonState.value =
                    ButtonState.Enabled
                Timber.d("User data changed")
                // Success closes the sheet and leaves the field states as they were.
                modalState.hide()
            }
            is Result.Error -> {
                buttonState.value =
                    ButtonState.Enabled
                val extras = value.hashmap

                // Only a field value of "email" or "name" marks an input, with the text under
                // "message" as its error. Any other value only resets the button and logs.
                when (extras["field"]) {
                    "email" -> mailState.stateHolder.value =
                        InputState.ERROR(extras["message"]!!)
                    "name" -> nameState.stateHolder.value =
                        InputState.ERROR(extras["message"]!!)
                }
                Timber.d("User data change error: $extras")
            }
            else -> Unit
        }
    }
}
