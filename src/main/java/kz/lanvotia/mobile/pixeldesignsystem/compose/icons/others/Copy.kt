package kz.lanvotia.mobile.pixeldesignsystem.compose.icons.others

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R
import pdsicons.PdsIcons

/** The design system's other icons (PdsIcons.Others.<name>). */
object OthersIcons

val PdsIcons.Others: OthersIcons get() = OthersIcons

/** The copy icon. */
val OthersIcons.Copy: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.icon_copy))
