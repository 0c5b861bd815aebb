package kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar

import androidx.compose.ui.unit.dp

/** The app bar's start inset, as AppBar pads its start slot (toolbar.ToolbarDefaults names it). */
val AppBarStartPadding = 16.dp
