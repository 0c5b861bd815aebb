package ui.compose

import androidx.compose.ui.unit.Dp

/** Where a tab row's indicator stands: its offset from the row's start and its width. */
class IndicatorPosition(val x: Dp, val width: Dp)
