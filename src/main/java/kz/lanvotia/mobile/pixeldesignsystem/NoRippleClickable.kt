package kz.lanvotia.mobile.pixeldesignsystem

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.runtime.remember
import kz.lanvotia.ui.click.clickableWithoutRipple

/** A click without the ripple. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickableWithoutRipple(remember { MutableInteractionSource() }, onClick)
}
