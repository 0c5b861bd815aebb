/*
 * Body medium metrics: 12sp text on 16sp lines, a ratio of about 1.33, with 0.06 spacing.
 */
package app.typography

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class BodyMediumDimens : BaseTypography() {

    override val fontSize: TextUnit = 12.sp
    override val lineHeight: TextUnit = 16.sp
    override val letterSpacing: Float = 0.06f
}
