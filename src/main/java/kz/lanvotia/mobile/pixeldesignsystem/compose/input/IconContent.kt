/*
 * Renders one input-field icon from InputIcon data inside a horizontally padded Row. The image is
 * loaded asynchronously with Coil at 24×24 dp and tinted when iconColor is set. The icon's Box
 * always gets the minimum interactive size. Click handling with a ripple is added only when
 * onClick is present, and it delegates to IconClickHandler, so the non-null assertion there always
 * holds.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.input

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import inputicon.InputIcon

/**
 * startPadding and endPadding are plain Ints that are turned into dp values and applied to the
 * start and end of the outer Row.
 */
internal class IconContent(
    private val startPadding: Int,
    private val endPadding: Int,
    private val icon: InputIcon,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(start = startPadding.dp, end = endPadding.dp),
        ) {
            // Only icons with a click action get a ripple and a button role.
            val clickableModifier = if (icon.onClick != null) {
                // The handler is remembered per icon, so recompositions with the same InputIcon
                // reuse it while a new icon gets a new handler. The interaction source also
                // survives recompositions.
                Modifier.padding(vertical = 0.dp)
                    .minimumInteractiveComponentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = IconRippleRadius),
                        role = Role.Button,
                        onClick = remember(icon) { IconClickHandler(icon) },
                    )
            } else {
                Modifier.padding(vertical = 0.dp)
                    .minimumInteractiveComponentSize()
            }

            Box(
                modifier = clickableModifier,
                contentAlignment = Alignment.Center,
            ) {
                // When iconColor is null no color filter is applied, so the image keeps its own
                // colors.
                val iconColorFilter = icon.iconColor?.let { ColorFilter.tint(it) }

                AsyncImage(
                    model = icon.iconId,
                    contentDescription = "",
                    modifier = Modifier.width(24.dp).height(24.dp),
                    colorFilter = iconColorFilter,
                )
            }
        }
    }
}

/** The radius of the ripple of a clickable field icon. */
internal val IconRippleRadius = 24.dp
