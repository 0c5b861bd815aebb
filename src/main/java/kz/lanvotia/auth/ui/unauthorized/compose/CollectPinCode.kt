/*
 * Watches the entered code and submits it once it is complete.
 */
package kz.lanvotia.auth.ui.unauthorized.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.FlowCollector
import otpstate.OtpState as OtpUiState

private class CollectPinCode(
    private val code: MutableState<String>,
) : () -> String {
    override fun invoke(): String {
        return code.value
    }
}

// Submits the code once all four digits are entered, unless the state is still loading.
suspend fun collectPinCode(
    code: MutableState<String>,
    state: OtpUiState,
    onComplete: (String) -> Unit,
) {
    // snapshotFlow emits again only when code.value changes to a different string, and collect
    // suspends until the calling coroutine is cancelled.
    return snapshotFlow(
        block = CollectPinCode(code = code),
    ).collect(FlowCollector { pinCode ->
        if (code.value.length == 4) {
            // For example, "1234" is not submitted while the state is Loading; with any other
            // state, onComplete gets "1234".
            if(state !is OtpUiState.Loading) {
                onComplete(code.value)
            }
        }
    })
}
