package kz.lanvotia.mobile.pixeldesignsystem.compose.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** PDSButton under the older parameter names ([label], [onCLickListener]). */
@Composable
fun PDSButton(
    onCLickListener: () -> Unit,
    modifier: Modifier = Modifier,
    label: String,
    style: ButtonStyle = ButtonStyle.ACCENT,
    size: ButtonSize = ButtonSize.L,
    state: ButtonState = ButtonState.Enabled,
) = PDSButton(text = label, modifier = modifier, style = style, size = size, state = state, onClick = onCLickListener)
