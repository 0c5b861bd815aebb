package app.resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun painterResource(drawableResource: Int): Painter = androidx.compose.ui.res.painterResource(drawableResource)
