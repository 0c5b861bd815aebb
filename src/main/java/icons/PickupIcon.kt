package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme

/** The pickup (store) icon of the product page's delivery block; its art is missing: a plain solid placeholder. */
@Composable
fun pickupIcon(): IconPainter = IconPainter(ColorPainter(PDSTheme.colors.accent.primary))
