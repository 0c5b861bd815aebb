/*
 * Maps each edit result from a flow to UI feedback: success runs the given callback, while an
 * error whose "field" extra is email, name or iin puts that input into an error state with the
 * "message" extra. Loading and idle results do nothing.
 */
package kz.lanvotia.profile.edit.ext

import android.content.Context
import android.widget.Toast
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import kotlinx.coroutines.flow.FlowCollector
import result.Result2

// Success closes the screen; an error is shown on its field and as a toast
internal class EditEventCollector(
    private val email: PDSInputState,
    private val name: PDSInputState,
    private val inn: PDSInputState,
    private val context: Context,
    private val onSuccess: () -> Unit
) : FlowCollector<Result2<Unit>> {

    override suspend fun emit(value: Result2<Unit>) {
        when (value) {
            is Result2.Loading -> {
            }

            is Result2.Idle -> {
            }

            is Result2.Success -> onSuccess()
            is Result2.Error<Unit> -> {
                // An error naming one of these fields must also carry a message, or the assertion
                // throws; any other field value leaves every input unchanged.
                if (value.extras["field"] == "email") {
                    email.stateHolder.value = InputState.ERROR(value.extras["message"]!!)
                } else if (value.extras["field"] == "name") {
                    name.stateHolder.value = InputState.ERROR(value.extras["message"]!!)
                } else if (value.extras["field"] == "iin") {
                    inn.stateHolder.value = InputState.ERROR(value.extras["message"]!!)
                }
                // This runs for every error that has a message, whether or not a field matched.
                value.extras["message"]?.let {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
