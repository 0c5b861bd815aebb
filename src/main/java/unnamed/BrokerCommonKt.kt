/*
 * Wraps broker content in a full-width box whose border width and color depend on priority. For
 * priorities 1 and 2 it also overlays a small text badge. The inner box is pushed down by top
 * padding, and TopTitle is drawn after it in the same outer Box, so the badge sits across the
 * border's top edge.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import pdsshapes.borderShape
import pdstheme.pdsColors
import pdstheme.pdsTypography

@Composable
fun BrokerBorderUi(
    priority: Int,
    content: @Composable () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (priority == 0) 8.dp else 18.dp, bottom = 8.dp)
                .borderWithPriority(priority)
        ) {
            content()
        }
        // Badge drawn over the top edge of the bordered content
        TopTitle(priority = priority, modifier = Modifier.padding(top = 8.dp))
    }
}

/**
 * composed lets PDSTheme colors be read within a composition when the modifier is applied.
 */
private fun Modifier.borderWithPriority(priority: Int): Modifier = composed {
    when (priority) {
        2 -> border(2.dp, PDSTheme.colors.accent.main, borderShape)
        1 -> border(1.dp, PDSTheme.colors.brand.alt, borderShape)
        else -> border(1.dp, PDSTheme.colors.stroke.alt, borderShape)
    }
}

@Composable
fun TopTitle(
    priority: Int,
    modifier: Modifier = Modifier
) {
    when (priority) {
        1 -> Text(
            text = stringResource(R.string.broker_priority_popular_choice),
            modifier = modifier
                .padding(start = 8.dp)
                .background(pdsColors().accent.main, RoundedCornerShape(4.dp))
                .padding(horizontal = 4.dp),
            color = pdsColors().text.alt,
            style = pdsTypography().caption.regular
        )
        2 -> Text(
            text = stringResource(R.string.broker_priority_lanvotia_choice),
            modifier = modifier
                .padding(start = 8.dp)
                .background(pdsColors().brand.alt, RoundedCornerShape(4.dp))
                .padding(horizontal = 4.dp),
            color = pdsColors().text.alt,
            style = pdsTypography().caption.regular
        )
        else -> Unit
    }
}
