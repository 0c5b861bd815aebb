/*
 * Body large metrics: 14sp text on 20sp lines, a ratio of about 1.43, with 0.04 spacing.
 */
package app.typography

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

class BodyLargeDimens : BaseTypography() {

    override val fontSize: TextUnit = 14.sp
    override val lineHeight: TextUnit = 20.sp
    override val letterSpacing: Float = 0.04f
}
