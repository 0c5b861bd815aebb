/*
 * Pairs an f_2 value with a Compose Modifier as one immutable data value.
 */
package app.compose.size

import androidx.compose.ui.Modifier
import androidx.datastore.preferences.protobuf.f_2

data class SizeAndModifier(
    val size: f_2,
    val modifier: Modifier
)
