/*
 * Uses the smallest size here, 18sp on 26sp lines, with spacing 0.1.
 */
package app.typography2

import androidx.compose.ui.unit.sp

class SpaciousTypeScale : BaseTypeScale() {
    override val fontSize = 18.sp
    override val lineHeight = 26.sp
    override val letterSpacing = 0.1f
}
