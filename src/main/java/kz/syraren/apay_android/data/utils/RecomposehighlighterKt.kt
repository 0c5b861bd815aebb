package kz.syraren.apay_android.data.utils

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlin.math.min
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

fun Modifier.recomposeHighlighter(): Modifier = this.then(recomposeModifier)

val recomposeModifier: Modifier = Modifier.composed(inspectorInfo = NoInspectorInfo) {
    // values that will be used to determine when to highlight
    val totalCompositions = remember { arrayOf(0L) }

    // increment the total compositions for every composition
    totalCompositions[0]++

    // hold the most recently seen and highlighted value
    val lastCompositions = remember { mutableStateOf(0L) }

    // after a delay, reset the most recently seen value to the current one.
    LaunchedEffect(totalCompositions[0]) {
        // The effect restarts on every composition, so the reset happens only after three seconds
        // without a new one and then clears the border.
        delay(3000)
        lastCompositions.value = totalCompositions[0]
    }

    Modifier.drawWithCache {
        onDrawWithContent {
            drawContent()
            // Compositions since the last reset; e.g. total 7 and last 4 give 3.
            val totalComps = totalCompositions[0] - lastCompositions.value
            // Nothing has changed or there is no area, skip drawing indicator.
            if (size.minDimension > 0f && totalComps > 0) {
                // One composition draws a 1-pixel border, two draw 2 dp, and more draw a width in
                // dp equal to the count.
                val (color, strokeWidth) = when (totalComps) {
                    1L -> Color.Blue to 1f
                    2L -> Color.Green to 2.dp.toPx()
                    else -> {
                        // fade towards the second color as the recomposition count grows
                        val alpha = min(1f, (totalComps - 1f) / 100f)
                        // E.g. 11 compositions give alpha 0.1; from 101 on it stays at 1.
                        lerp(
                            Color.Yellow.copy(alpha = 0.8f),
                            Color.Red.copy(alpha = 0.5f),
                            alpha
                        ) to totalComps.toInt().dp.toPx()
                    }
                }
                // A stroke is centered on the rect edge, so insetting by half keeps it inside the
                // bounds.
                val halfStroke = strokeWidth / 2
                val topLeft = Offset(halfStroke, halfStroke)
                val borderSize = Size(size.width - strokeWidth, size.height - strokeWidth)

                // When two stroke widths exceed the smaller side, the whole area is filled
                // instead.
                val strokeStyle = if ((strokeWidth * 2).toFloat() > size.minDimension) {
                    Fill
                } else {
                    Stroke(width = strokeWidth.toFloat())
                }
                drawRect(
                    brush = SolidColor(color),
                    topLeft = if ((strokeWidth * 2).toFloat() > size.minDimension) Offset.Zero else topLeft,
                    size = if ((strokeWidth * 2).toFloat() > size.minDimension) this.size else borderSize,
                    style = strokeStyle
                )
            }
        }
    }
}
