/*
 * Shows a centred circular spinner that fills the available space and is pushed down by 24dp of
 * top padding. LoadingView passes its optional colour to ProgressIndicator, which draws a square
 * Material spinner with a 3dp stroke.
 */
package kz.lanvotia.mobile.pixeldesignsystem.compose.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

@Composable
fun LoadingView(
    color: Color? = null,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        ProgressIndicator(color = color)
    }
}

@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color? = null,
    size: Dp = 24.dp,
) {
    // Falls back to the theme colour when no explicit colour is given
    val color = color ?: PDSTheme.colors.neutralColors.textBlack20
    // Width and height both use size, so the spinner stays square; at the 24dp default it is 24dp
    // by 24dp, drawn inside the padded box.
    CircularProgressIndicator(
        modifier = modifier.width(size).height(size),
        color = color,
        strokeWidth = 3.dp
    )
}
