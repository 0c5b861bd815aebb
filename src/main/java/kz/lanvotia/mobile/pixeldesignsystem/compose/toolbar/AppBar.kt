package kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A screen's top bar with a title: the navigation icon (when given) before it, on the given colour;
 * the elevation in dp. The design system's PdsTopAppBar draws it.
 */
@Composable
fun AppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    backgroundColor: Color = Color.White,
    elevation: Int = 0,
) {
    PdsTopAppBar(
        content = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        color = backgroundColor,
        elevation = elevation.dp,
    )
}

/**
 * A top bar in three places: start (e.g. a back icon) at the start edge, center in the middle of the
 * bar, on the given background.
 */
@Composable
fun AppBar(
    background: Color,
    modifier: Modifier = Modifier,
    start: @Composable () -> Unit = {},
    center: @Composable () -> Unit = {},
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .background(background),
    ) {
        Box(Modifier.align(Alignment.CenterStart).padding(horizontal = 16.dp)) { start() }
        Box(Modifier.align(Alignment.Center)) { center() }
    }
}
