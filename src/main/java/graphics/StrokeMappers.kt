package graphics

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/** Whether a stroke join is the one of code 0 (miter), 1 (round) or 2 (bevel). */
object StrokeJoinMapper {
    fun isJoin(join: StrokeJoin, code: Int) = join == listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel).getOrNull(code)
}

/** Whether a stroke cap is the one of code 0 (butt), 1 (round) or 2 (square). */
object StrokeCapMapper {
    fun isCap(cap: StrokeCap, code: Int) = cap == listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).getOrNull(code)
}

/** A Compose path effect that holds the platform's path effect. */
class AndroidPathEffect(val pathEffect: android.graphics.PathEffect) : PathEffect
