package kz.lanvotia.mobile.pixeldesignsystem.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import colors.PDSColors

/** The palette's local (LocalColors) under the name the search field reads. */
val localColors: ProvidableCompositionLocal<PDSColors>
    @Composable get() = LocalColors
