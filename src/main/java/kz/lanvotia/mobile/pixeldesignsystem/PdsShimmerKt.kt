package kz.lanvotia.mobile.pixeldesignsystem

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.resources3.PdsShimmer
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.shimmer.placeholder

/**
 * Shared by every shimmer; each cycle waits 200 ms and then runs 1700 ms, so a sweep repeats every
 * 1900 ms, restarting from the start rather than reversing.
 */
private val shimmerAnimationSpec by lazy {
    infiniteRepeatable(
        animation = tween<Float>(
            durationMillis = 1700,
            delayMillis = 200,
        ),
        repeatMode = RepeatMode.Restart,
    )
}

/**
 * Builds a new PdsShimmer on every call; only the highlight color varies, while the animation spec
 * and 0.6 max-alpha progress stay fixed.
 */
internal fun createShimmerEffect(highlightColor: Color): PdsShimmer {
    return PdsShimmer(
        highlightColor = highlightColor,
        animationSpec = shimmerAnimationSpec,
        progressForMaxAlpha = 0.6f,
    )
}

/**
 * Модификатор анимации Шимер
 * Отображает эффект мигающего плейсхолдера для индикации загрузки контента.
 *
 * @receiver Modifier, к которому применяется эффект шиммера.
 * @param enabled Включен ли эффект шимера. Если true, применяется шиммер-эффект.
 *
 * @return Modifier с применённым шиммер-эффектом.
 */
public fun Modifier.shimmer(
    enabled: Boolean,
): Modifier = composed {
    // Wrapped in composed because PDSTheme colors are read from the current composition;
    // enabled=false hides the placeholder.
    placeholder(
        isLoading = enabled,
        color = PDSTheme.colors.backgroundColors.light,
        shape = RoundedCornerShape(4.dp),
        highlight = createShimmerEffect(PDSTheme.colors.specialColors.gosCert),
    )
}
