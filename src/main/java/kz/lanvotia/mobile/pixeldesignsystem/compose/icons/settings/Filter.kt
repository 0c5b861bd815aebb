package kz.lanvotia.mobile.pixeldesignsystem.compose.icons.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import icons.PdsSettingsIcons
import kz.lanvotia.mobile.R

/** The filter icon (linear). */
val PdsSettingsIcons.Filter.Linear: IconPainter
    @Composable
    get() = IconPainter(painterResource(R.drawable.pds_icon_filter))
