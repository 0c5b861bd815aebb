/*
 * Gives a provider returning the load state's current value on each call.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.runtime.State
import ui.state.UiState

fun PagingStateProvider(state: State<UiState<Int>>): () -> UiState<Int> = {
    state.value
}
