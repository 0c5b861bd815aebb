package notifications

import androidx.compose.runtime.Composable
import app.pds.icons.IconPainter
import icons.AttentionIcon

/** The design system's attention sign. */
@Composable
fun attentionIcon(): IconPainter = AttentionIcon.linear
