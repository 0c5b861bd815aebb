package kz.lanvotia.mobile.pixeldesignsystem.compose.icons.online

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.ColorPainter
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import pdsicons.PdsIcons

/** The design system's "online" icon (delivered online); its art is missing: a plain solid placeholder. */
@Composable
fun PdsIcons.online(): IconPainter = IconPainter(ColorPainter(PDSTheme.colors.text.secondary))
