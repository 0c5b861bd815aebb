package kz.lanvotia.mobile.pixeldesignsystem.compose.utils

import android.content.pm.ApplicationInfo
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext

/**
 * Outlines the element once it has been recomposed, the outline widening with every further
 * recomposition (a debugging aid for spotting needless recompositions; debuggable builds only).
 */
fun Modifier.recomposeHighlighter(): Modifier = this.then(
    Modifier.composed {
        val debuggable = LocalContext.current.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        if (!debuggable) return@composed Modifier
        val recompositions = remember { IntArray(1) }
        recompositions[0]++
        val count = recompositions[0] - 1
        Modifier.drawWithContent {
            drawContent()
            if (count > 0) {
                val color = if (count < 10) Color.Blue.copy(alpha = 0.1f * count) else Color.Red
                drawRect(color = color, style = Stroke(width = minOf(count, 10).toFloat()))
            }
        }
    }
)
