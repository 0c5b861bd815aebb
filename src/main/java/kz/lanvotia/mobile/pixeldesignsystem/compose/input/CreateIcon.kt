package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.runtime.Composable
import inputicon.InputIcon

/** The icon's slot content (as a field's icon slot draws it); with no icon, an empty slot. */
fun InputIcon?.createIcon(): @Composable () -> Unit =
    iconSlot(this) ?: {}
