/*
 * Uses 20sp text on 28sp lines with letter spacing 0.07.
 */
package app.typography2

import androidx.compose.ui.unit.sp

class RelaxedTypeScale : BaseTypeScale() {
    override val fontSize = 20.sp
    override val lineHeight = 28.sp
    override val letterSpacing = 0.07f
}
