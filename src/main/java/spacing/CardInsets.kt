package spacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/** A card's padding, side by side. */
fun CardInsets(start: Dp, top: Dp, end: Dp, bottom: Dp) = PaddingValues(start, top, end, bottom)
