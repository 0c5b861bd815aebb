package app.graphics

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

/** The drawable [id] as a painter (Compose's painterResource). */
@Composable
fun painterResource(id: Int): Painter = androidx.compose.ui.res.painterResource(id)
