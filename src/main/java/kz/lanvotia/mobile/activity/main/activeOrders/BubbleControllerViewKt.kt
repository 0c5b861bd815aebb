/*
 * Renders an active order as a round bubble: a ring with tick marks drawn on a canvas, and a clock
 * icon with a countdown text inside it. BubbleView takes the first order of a list and passes it
 * to BubbleProgressRing. BubbleProgressRing draws the ring and then places TimerView on top of it.
 * TimerView shows the value from CountDownTimerContent as minutes and seconds using formatDuration
 * and formatTwoDigits. The click callback is passed down unchanged to TimerView, which calls it
 * with the order id when the timer value drops below 5.
 */
package kz.lanvotia.mobile.activity.main.activeOrders

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.ui.barclde.CountDownTimerContent
import kz.lanvotia.ui.barclde.CountDownTrigger

import app.cache.ActiveOrdersEntity

import kotlin.math.cos
import kotlin.math.sin

@Composable
internal fun BubbleView(
    items: List<ActiveOrdersEntity>?,
    onItemClick: ((orderId: String) -> Unit)? = null
) {
    PDSTheme {
        ConstraintLayout(modifier = Modifier) {
            // A null list draws nothing. An empty list still draws the ring, because firstOrNull
            // gives null and BubbleProgressRing then leaves out the timer.
            if (items != null) {
                // Only the first order is shown, so any further items in the list have no effect
                // on the output.
                val itemToDisplay = items.firstOrNull()
                Column(
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val ringColor = PDSTheme.colors.brand.highlight
                    val trackColor = PDSTheme.colors.content.primary
                    BubbleProgressRing(
                        ringColor = ringColor,
                        trackColor = trackColor,
                        itemToDisplay,
                        onItemClick
                    )
                }
            }
        }
    }
}

@Composable
internal fun TimerView(
    item: ActiveOrdersEntity,
    onItemClick: ((orderId: String) -> Unit)? = null
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.drawable.ic_clock),
                contentDescription = null,
                modifier = Modifier
                    .padding(5.dp)
                    .size(45.dp - 3.dp)
            )
            Spacer(modifier = Modifier.height(5.dp + 2.dp))
            CountDownTimerContent(item.timeMilsDifference, CountDownTrigger.EVERY_1_SECOND) {
                // The callback runs from the timer content, so it can fire on every update while
                // the value stays below 5, not only once.
                if (it != null && it < 5L) {
                    onItemClick?.invoke(item.id)
                }
                // A null value becomes -1. Integer division turns -1 into 0 minutes and 0 seconds,
                // so the text reads "00:00".
                val text = formatDuration(it ?: -1)
                Text(
                    text = text,
                    modifier = Modifier.padding(bottom = 5.dp),
                    style = PDSTheme.typography.body.medium,
                    color = PDSTheme.colors.content.primary
                )
            }
        }
    }
}

@Composable
fun BubbleProgressRing(
    ringColor: Color,
    trackColor: Color,
    item: ActiveOrdersEntity?,
    onItemClick: ((orderId: String) -> Unit)? = null
) {
    // The circular clip also trims the tick lines, which reach past the canvas edge.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(50.dp + 43.dp)
            .background(trackColor, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val canvasSize = size.minDimension
            val radius = canvasSize / 2
            // The highlight arc and the inner ends of the ticks sit at 0.85 of the radius.
            val ringThickness = radius * 0.85f
            // This is 1.615 times the radius, so each tick runs from 0.85r outward past the edge
            // and is cut off at r by the clip.
            val dialLineLength = ringThickness * 1.9f

            /**
             * Draws the background arc of the bubble.
             */
            drawArc(
                color = trackColor,
                startAngle = 22.5f,
                sweepAngle = -225f,
                useCenter = false
            )

            // The bounds are a square of side 2 × ringThickness centred on the canvas. With the
            // default fill, the 22.5° to 157.5° sweep paints the lower segment, and the arc above
            // covers the other 225°.
            drawArc(
                color = ringColor,
                startAngle = 22.5f,
                sweepAngle = 135f,
                useCenter = false,
                topLeft = Offset(radius - ringThickness, radius - ringThickness),
                size = Size(radius + ringThickness - (radius - ringThickness), radius + ringThickness - (radius - ringThickness))
            )

            // Dial ticks every 5 degrees from 0 to 360 inclusive
            repeat(73) {
                // Converts the step to radians. For example, it = 18 gives 90°, where cos is 0 and
                // sin is 1, so the tick points straight down because canvas y grows downward.
                val angle = it * 5 * (Math.PI / 180)
                val startX: Float = (ringThickness * cos(angle)).toFloat() + radius
                val startY: Float = (ringThickness * sin(angle)).toFloat() + radius
                val endX: Float = (dialLineLength * cos(angle)).toFloat() + radius
                val endY: Float = (dialLineLength * sin(angle)).toFloat() + radius

                drawLine(
                    color = ringColor,
                    start = Offset(startX, startY),
                    end = Offset(endX, endY),
                    strokeWidth = 2.dp.toPx()
                )
            }
        }
        if (item != null) {
            TimerView(item, onItemClick)
        }
    }
}

fun formatDuration(millis: Long): String {
    // Whole hours are dropped by the modulo. For example, 3,725,000 ms gives 62 % 60 = 2 minutes
    // and 3725 % 60 = 5 seconds, which formats as "02:05".
    val minutes = (millis / (1000 * 60)) % 60
    val seconds = (millis / 1000) % 60

    val minutesPadded = formatTwoDigits(minutes)
    val secondsPadded = formatTwoDigits(seconds)

    return minutesPadded + ":" + secondsPadded
}

fun formatTwoDigits(value: Long): String {
    // Adds a leading zero below 10, so 5 becomes "05" while 42 stays "42".
    return if (value < 10) "0$value" else value.toString()
}
