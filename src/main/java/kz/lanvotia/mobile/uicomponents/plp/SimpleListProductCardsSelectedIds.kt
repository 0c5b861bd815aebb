package kz.lanvotia.mobile.uicomponents.plp

import observable.ValueHolder
import ui.state.UiState

/**
 * Reads the current UI state each time it is called.
 */
private class SimpleListProductCardsSelectedIds(
    private val state: ValueHolder<UiState<Int>>,
) : () -> UiState<Int> {
    override fun invoke(): UiState<Int> = state.value
}
