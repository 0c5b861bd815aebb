package o2

/** Compose graphics' image and canvas under the obfuscated names the vector draw cache (`s2.a_2`) uses. */
typealias e_2 = androidx.compose.ui.graphics.ImageBitmap
typealias b_2 = androidx.compose.ui.graphics.Canvas
