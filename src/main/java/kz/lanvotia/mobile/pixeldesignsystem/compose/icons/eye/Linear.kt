package kz.lanvotia.mobile.pixeldesignsystem.compose.icons.eye

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.pds.icons.IconPainter
import kz.lanvotia.mobile.R
import pdsicons.PdsIcons

/** The design system's eye icons (PdsIcons.Eye.<name>). */
object EyeIcons

val PdsIcons.Eye: EyeIcons get() = EyeIcons

/** The eye icon (linear). */
val EyeIcons.Linear: IconPainter
    @Composable
    get() = IconPainter(painterResource(id = R.drawable.ic_eye_linear))
