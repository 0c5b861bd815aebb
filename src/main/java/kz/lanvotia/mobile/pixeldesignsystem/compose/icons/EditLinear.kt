package kz.lanvotia.mobile.pixeldesignsystem.compose.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R
import pdsicons.EditIcons

/** The edit icon (linear); painterResource requires it be read inside composition. */
val EditIcons.Linear: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_edit_user_info))
