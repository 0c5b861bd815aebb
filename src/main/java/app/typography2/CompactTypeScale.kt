/*
 * Keeps the base 24sp size but uses 32sp lines and spacing 0.06.
 */
package app.typography2

import androidx.compose.ui.unit.sp

class CompactTypeScale : BaseTypeScale() {
    override val fontSize = 24.sp
    override val lineHeight = 32.sp
    override val letterSpacing = 0.06f
}
