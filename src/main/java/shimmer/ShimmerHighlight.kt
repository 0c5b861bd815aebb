package shimmer

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush

/** A highlight that sweeps over a placeholder: its brush and alpha at each point of the sweep. */
interface ShimmerHighlight {
    /** The animation that drives the sweep's progress from 0 to 1. */
    val animationSpec: InfiniteRepeatableSpec<Float>

    fun createBrush(progress: Float, size: Size): Brush

    fun alphaAt(progress: Float): Float
}
