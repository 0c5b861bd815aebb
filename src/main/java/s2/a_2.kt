/*
 * Holds mutable drawing state around a reusable CanvasDrawScope; its nullable fields start empty.
 */
package s2

class a_2{
    var a: androidx.compose.ui.graphics.ImageBitmap? = null
    var b: androidx.compose.ui.graphics.Canvas? = null
    var c: androidx.compose.ui.unit.Density? = null
    var d: Long = 0
    val e = androidx.compose.ui.graphics.drawscope.CanvasDrawScope()
}
