/*
 * Draws a tappable banner whose text slides from right to left in an endless loop. An infinite
 * transition moves the text's horizontal offset from 1200 px toward a target value. An effect
 * keyed on the text sets that target and the length of each pass from the text's length. Both
 * values are kept in remembered state that the animation reads.
 */
package kz.lanvotia.mobile.marketingunits.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import theme.TdTheme

@Composable
fun AnimatedRunningLine(initialText: String, openAuth: () -> Unit) {
    // clickable comes before background and padding, so the whole padded banner area calls
    // openAuth.
    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { openAuth() }
            .background(TdTheme.colors.deepsCardBg.primary)
            .padding(vertical = 8.dp),
    ) {
        val transition = rememberInfiniteTransition()
        val translationAnimation = remember {
            // End offset of each pass; 1200 to -1200 moves the text 2400 px per cycle.
            mutableFloatStateOf(-1200f)
        }
        val translationTimer = remember {
            // Milliseconds per pass, not counting the 200 ms delay before each pass.
            mutableIntStateOf(6000)
        }
        val runningLineText = remember {
            // Starts without the four leading spaces, which the effect below adds after the first
            // composition.
            mutableStateOf(initialText)
        }

        // Runs again whenever initialText changes; until it first runs, the defaults above apply.
        LaunchedEffect(initialText) {
            runningLineText.value = "    " + initialText
            // Longer texts scroll further and slower
            if (initialText.length > 80) {
                // Each character past 80 moves the end 15 px further left. For example, 100
                // characters give -1200 - 20 * 15 = -1500 and an 8000 ms pass. Exactly 80
                // characters take the else branch.
                translationAnimation.floatValue = -1200f - (initialText.length - 80) * 15
                translationTimer.intValue = 8000
            } else {
                translationAnimation.floatValue = -1200f
                translationTimer.intValue = 6000
            }
        }

        // RepeatMode.Restart makes the offset jump back to 1200 after reaching the target, instead
        // of reversing.
        translationAnimation.let { target ->
            translationTimer.let { duration ->

                val offset = transition.animateFloat(
                    initialValue = 1200f,
                    targetValue = target.floatValue,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = duration.intValue,
                            delayMillis = 200,
                            easing = LinearEasing
                        ),
                        repeatMode = RepeatMode.Restart
                    ),
                    label = ""
                )

                val scrollState =
                    rememberScrollState()

                // horizontalScroll, with user scrolling turned off, measures the text at unbounded
                // width, so a long line can run past the banner.
                PdsText(
                    text = runningLineText.value,
                    style = TdTheme.typography.body.medium,
                    color = TdTheme.colors.foundationWhite.secondary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(scrollState, enabled = false)
                        .graphicsLayer {
                            // Reading offset inside the layer block applies it each frame at draw
                            // time, without recomposing the text.
                            translationX = offset.value
                        }
                )
            }

        }

    }
}
