package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The design system's default shape for a bordered row or card: corners rounded by 8 dp. */
val defaultShape = RoundedCornerShape(8.dp)

/** A card's shape (a promotion's set row): the default shape. */
val cardShape = defaultShape
