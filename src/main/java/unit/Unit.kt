package unit

// androidx.compose.ui.unit under the renamed package that the code imports.
typealias Density = androidx.compose.ui.unit.Density
typealias IntOffset = androidx.compose.ui.unit.IntOffset
typealias IntSize = androidx.compose.ui.unit.IntSize

fun IntOffset(x: Int, y: Int) = androidx.compose.ui.unit.IntOffset(x, y)
