package kz.lanvotia.mobile.pixeldesignsystem.compose.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import icons.PdsIcons
import kz.lanvotia.mobile.R

// The product list's sub toolbar icons (linear).
val PdsIcons.Grid.Linear: IconPainter
    @Composable
    get() = IconPainter(painterResource(R.drawable.pds_icon_grid))

val PdsIcons.Column.Linear: IconPainter
    @Composable
    get() = IconPainter(painterResource(R.drawable.pds_icon_column))

val PdsIcons.Sort.Linear: IconPainter
    @Composable
    get() = IconPainter(painterResource(R.drawable.pds_icon_sort))
