package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The design system's shapes that the dialogs name. */
object PdsShapes {
    /** A dialog's or card's surface: corners rounded by 16 dp. */
    val surfaceShape = RoundedCornerShape(16.dp)
    val rounded = RoundedCornerShape(8.dp)
}
