package pdsshapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The rounded outline of bordered design-system blocks (the broker offers' priority frames). */
val borderShape = RoundedCornerShape(8.dp)
