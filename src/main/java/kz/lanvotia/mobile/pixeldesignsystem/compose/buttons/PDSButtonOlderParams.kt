package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** PDSButton with the older parameter set, handed on; the button takes its colours from its style, not [accentColor]. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun PDSButton(
    modifier: Modifier,
    size: ButtonSize,
    text: String,
    style: ButtonStyle,
    state: ButtonState,
    onClick: () -> Unit,
    accentColor: Color,
) = PDSButton(text, modifier, style, size, state, onClick = onClick)
