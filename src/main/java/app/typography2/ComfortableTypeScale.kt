/*
 * Uses 22sp text on 30sp lines with letter spacing 0.08.
 */
package app.typography2

import androidx.compose.ui.unit.sp

class ComfortableTypeScale : BaseTypeScale() {
    override val fontSize = 22.sp
    override val lineHeight = 30.sp
    override val letterSpacing = 0.08f
}
