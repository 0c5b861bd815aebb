package q2

/** Compose's canvas draw scope under the obfuscated name the vector draw cache (`s2.a_2`) creates. */
typealias a_2 = androidx.compose.ui.graphics.drawscope.CanvasDrawScope
