package kz.lanvotia.mobile.pixeldesignsystem.compose.icons.scale

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R
import pdsicons.PdsIcons

/**
 * The comparison scale icon (linear); painterResource requires it be read inside composition.
 */
val PdsIcons.Linear: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_scale))
