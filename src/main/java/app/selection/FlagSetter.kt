/*
 * Writes a Boolean into a Compose MutableState, where Compose can observe the change.
 */
package app.selection

import androidx.compose.runtime.MutableState

fun assign(state: MutableState<Boolean>, value: Boolean) { state.value = value }
