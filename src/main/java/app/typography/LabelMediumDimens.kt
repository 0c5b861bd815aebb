/*
 * Label medium metrics: 16sp text on 24sp lines, a ratio of 1.5, with 0.16 spacing.
 */
package app.typography

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class LabelMediumDimens : BaseTypography() {

    override val fontSize: TextUnit = 16.sp
    override val lineHeight: TextUnit = 24.sp
    override val letterSpacing: Float = 0.16f
}
