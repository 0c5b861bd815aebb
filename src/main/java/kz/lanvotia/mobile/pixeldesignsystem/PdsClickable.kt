package kz.lanvotia.mobile.pixeldesignsystem

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * The design system's click: a clickable whose taps within debounceMillis of an accepted one are
 * dropped (ClickableDebounceModifier).
 */
fun Modifier.pdsClickable(
    debounceMillis: Long = 500L,
    enabled: Boolean = true,
    onClick: () -> Unit,
): Modifier = composed(inspectorInfo = ClickableDebounceInspector(onClick)) {
    ClickableDebounceModifier(debounceMillis, enabled, onClick).createModifier(Modifier)
}
