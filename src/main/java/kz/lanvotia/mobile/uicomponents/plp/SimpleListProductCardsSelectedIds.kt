/*
 * Reads the state's value on each call, so every caller gets the current UiState.
 */
package kz.lanvotia.mobile.uicomponents.plp

import androidx.compose.runtime.State
import ui.state.UiState

private class SimpleListProductCardsSelectedIds(
    private val state: State<UiState<Int>>,
) : () -> UiState<Int> {
    override fun invoke(): UiState<Int> = state.value
}
