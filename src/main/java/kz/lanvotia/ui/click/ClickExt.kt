/*
 * Chains a click handler onto a modifier with no indication drawn, using the caller's interaction
 * source for press events.
 */
package kz.lanvotia.ui.click

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

fun Modifier.clickableWithoutRipple(
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit
): Modifier = this.then(Modifier.clickable(interactionSource, indication = null) {
    onClick()
})
