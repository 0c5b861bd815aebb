/*
 * Label small metrics: 10sp text on 16sp lines, a ratio of 1.6, with 0.22 spacing.
 */
package app.typography

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class LabelSmallDimens : BaseTypography() {

    override val fontSize: TextUnit = 10.sp
    override val lineHeight: TextUnit = 16.sp
    override val letterSpacing: Float = 0.22f
}
