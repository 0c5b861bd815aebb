/*
 * A Modifier extension that animates changes in the content's size over 500 ms with
 * fast-out-linear-in easing.
 */
package app.animation2

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier

fun Modifier.withFadeIn(): Modifier {
    return animateContentSize(tween(durationMillis = 500, easing = FastOutLinearInEasing))
}
