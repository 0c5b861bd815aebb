/*
 * Renders a thin rounded bar that fills in 0.01 steps while animating and reports when it
 * finishes. A float state starts at startProgress and is reset to it whenever startProgress or
 * isAnimating changes. A stepping coroutine restarts whenever isStopped flips and advances the
 * value until it reaches 1; unless stopped, it then waits 200 ms and calls onAnimationEnd.
 */
package kz.lanvotia.superapp.stories.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
internal fun StoryProgress(
    modifier: Modifier = Modifier,
    isAnimating: Boolean = false,
    trackColor: Color = Color(0x80D9D9D9),
    color: Color = Color(0xFFD9D9D9),
    animationDurationInSeconds: Long = 2,
    isStopped: Boolean = false,
    isCompleted: Boolean = false,
    startProgress: Float,
    onAnimationEnd: () -> Unit,
) {
    // Per-step delay in milliseconds, using integer division: 2 seconds gives 2000 / 100 = 20 ms
    // per step, so filling from 0 takes about 2 seconds.
    val animationDurationOneHundredthInMillis = rememberSaveable(animationDurationInSeconds) {
        (animationDurationInSeconds * 1000) / 100
    }
    val progress = remember { mutableFloatStateOf(startProgress) }

    LaunchedEffect(key1 = startProgress, key2 = isAnimating) {
        progress.floatValue = startProgress
    }
    if (isAnimating) {
        // Keyed on isStopped, so pausing cancels the loop and resuming launches a new one that
        // continues from the current value instead of from startProgress.
        LaunchedEffect(key1 = isStopped) {
            while (progress.floatValue < 1.0f && isActive && !isStopped) {
                progress.floatValue = progress.floatValue + 0.01f
                delay(animationDurationOneHundredthInMillis)
            }
            // A stopped run exits without the callback, so pausing never reports the end.
            if (!isStopped) {
                delay(200)
                onAnimationEnd.invoke()
            }
        }
    }

    // Once completed, the bar is not drawn at all.
    if (!isCompleted) {
        LinearProgressIndicator(
            progress = progress.floatValue,
            modifier = modifier
                .height(2.dp)
                .clip(RoundedCornerShape(12.dp)),
            color = color,
            backgroundColor = trackColor
        )
    }
}
