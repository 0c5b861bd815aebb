package actions

import androidx.compose.runtime.Composable
import app.pds.icons.IconPainter
import icons.CrossIcon

/** The design system's close (cross) icon. */
@Composable
fun closeIcon(): IconPainter = CrossIcon.linear
