package drawstyle

/** Compose's draw styles under the names the text span copy uses. */
typealias AnnotationSet = androidx.compose.ui.graphics.drawscope.DrawStyle
typealias FillStyle = androidx.compose.ui.graphics.drawscope.Fill
typealias StrokeStyle = androidx.compose.ui.graphics.drawscope.Stroke
