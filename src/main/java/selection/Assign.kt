package selection

import androidx.compose.runtime.MutableState

/** app.selection's assign in the form the address form's helpers call it: expandedState.assign(false). */
fun MutableState<Boolean>.assign(value: Boolean) = app.selection.assign(this, value)
