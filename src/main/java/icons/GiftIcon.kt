package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/** The gift icon of the promotions' gift header; its art is missing: a plain solid placeholder. */
@Composable
fun giftIcon(): IconPainter = IconPainter(ColorPainter(PDSTheme.colors.accent.primary))
