package kz.lanvotia.mobile.pixeldesignsystem.compose.icons.info

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R
import pdsicons.PdsIcons

/** The design system's "info" icon (a circled i). */
val PdsIcons.info: IconPainter
    @Composable
    get() = IconPainter(painterResource(R.drawable.grey_info))
