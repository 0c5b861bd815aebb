package kz.lanvotia.mobile.pixeldesignsystem.compose.switch_

import androidx.compose.runtime.Composable

/** The design system's on/off switch: the material switch, which passes the new value to [onCheckedChange]. */
@Composable
fun Switch(checked: Boolean, enabled: Boolean, onCheckedChange: (Boolean) -> Unit) {
    androidx.compose.material.Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
}
