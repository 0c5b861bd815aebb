/*
 * Shows a drawable resource as a clickable icon button without the usual enlarged minimum touch
 * area. The caller's modifier sizes the button itself, while the size parameter sizes only the
 * image inside it.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun PDSImageButton(
    iconRes: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: Dp = 0.dp,
    onClick: (() -> Unit)? = null
) {
    // Turning enforcement off stops IconButton from growing its touch target to the Material
    // minimum, so the button can be as small as its modifier and image allow.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // A null onClick still leaves an enabled button clickable; a tap just does nothing.
        IconButton(
            onClick = { onClick?.invoke() },
            modifier = modifier,
            enabled = enabled
        ) {
            // Having no contentDescription means accessibility services treat the image as
            // decorative.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(size)
            )
        }
    }
}
