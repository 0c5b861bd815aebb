package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * A full-width row surface in the given colour and shape; a tap runs clickAction while enabled.
 */
@Composable
fun TechnoSpacer(
    color: Color,
    shape: Shape,
    enabled: Boolean,
    clickAction: () -> Unit,
    content: @Composable () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(color, shape)
            .clickable(enabled = enabled, onClick = clickAction)
    ) {
        content()
    }
}
