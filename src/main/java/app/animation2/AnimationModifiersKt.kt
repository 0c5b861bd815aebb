package app.animation2

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.ui.Modifier
import b1.v_2

fun Modifier.withFadeIn(): Modifier {
    // Animates content size changes over 500 ms; opacity is not animated.
    return animateContentSize(tween(durationMillis = 500, easing = v_2.c))
}
