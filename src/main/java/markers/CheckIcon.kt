package markers

import androidx.compose.runtime.Composable
import app.pds.icons.IconPainter
import icons.CheckIcon

/** The design system's check mark. */
@Composable
fun checkIcon(): IconPainter = CheckIcon.linear
