package ui.compose

import androidx.compose.runtime.Composable
import state.MutableState

interface ColorsProvider {
    @Composable
    fun containerColor(enabled: Boolean): MutableState

    @Composable
    fun disabledContainerColor(enabled: Boolean): MutableState
}
