/*
 * Draws a section title followed by a countdown in two ways. The first function polls a lambda
 * once per second and appends the formatted time to the title in one text. The second collects a
 * flow of countdown states and draws each time part in its own small card, with colons between
 * them. In both, any state other than Success gives an empty time string, and the title is then
 * shown alone.
 */
package kz.lanvotia.mobile.screens.main.refactor.delegate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.elberio.cards.PdsCard
import app.productdetails.CountdownTime
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import result.Result2
import theme.getColors
import theme.getTypography

@Composable
fun TitleWithTimer(
    text: String,
    getGiftTime: () -> Result2<CountdownTime>,
    modifier: Modifier = Modifier,
) {
    // Seeds the state with a value fetched during composition, so the first frame already has a
    // time and does not wait for the first tick.
    val giftTime = remember { mutableStateOf(getGiftTime()) }
    // Starts the once-per-second refresh that writes into the same state, which recomposes this
    // function on every change.
    getGiftTime(getGiftTime, giftTime)

    // Each part is zero-padded to two characters, so hours "5", minutes "7" and seconds "30" give
    // "05:07:30"; parts already two or more long are unchanged.
    val timeText = when (val t = giftTime.value) {
        is Result2.Success -> {
            "${t.value.hours.padStart(2, '0')}:${t.value.minutes.padStart(2, '0')}:${t.value.seconds.padStart(2, '0')}"
        }
        else -> ""
    }

    Box(modifier = modifier) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.padding(top = 1.dp)
        ) {
            // The title is drawn, followed by the countdown once giftTime holds a value.
            Text(
                text = if (timeText.isEmpty()) text else "$text $timeText",
                modifier = Modifier.padding(0.dp),
                color = PDSTheme.colors.text.primary,
                style = PDSTheme.typography.bold.style
            )
        }
    }
}

// Refreshes the gift countdown once per second for as long as the composable is shown.
@Composable
private fun getGiftTime(
    getGiftTime: () -> Result2<CountdownTime>,
    giftTime: MutableState<Result2<CountdownTime>>
) {
    LaunchedEffect(Unit) {
        while (true) {
            delay(1.seconds)
            giftTime.value = getGiftTime()
        }
    }
}

// The overload that collects the countdown from a flow; its own JVM name, since both take a
// String and a function.
@JvmName("TitleWithTimerFlow")
@Composable
fun TitleWithTimer(title: String, getTime: () -> Flow<Result2<CountdownTime>>, modifier: Modifier = Modifier) {

    // Starts as Idle, so nothing but the title is drawn until the flow emits its first value.
    val time = remember { mutableStateOf<Result2<CountdownTime>>(Result2.Idle()) }
    // Calls getTime once and keeps collecting for as long as this composable stays in composition;
    // each emission replaces the state and triggers a recomposition.
    LaunchedEffect(key1 = Unit) {
        getTime().collect { time.value = it }
    }

    val text = when (val t = time.value) {
        is Result2.Idle, is Result2.Loading -> {
            ""
        }
        is Result2.Error -> {
            ""
        }
        is Result2.Success -> {
            // Only a one-character part gets a leading "0": "7" becomes "07", while "12" and an
            // empty string are left as they are.
            val hour = if (t.value.hours.length == 1) "0" + t.value.hours else t.value.hours
            val minute = if (t.value.minutes.length == 1) "0" + t.value.minutes else t.value.minutes
            val second = if (t.value.seconds.length == 1) "0" + t.value.seconds else t.value.seconds
            "$hour:$minute:$second"
        }
    }

    val textLineHeight = LocalTypography.current.heading.medium

    Row(
        modifier = modifier.padding(horizontal = 16.dp).fillMaxWidth().wrapContentHeight(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        PdsText(
            modifier = Modifier.padding(end = 16.dp),
            text = title,
            color = getLocalColors().current.text.primary,
            style = textLineHeight
        )
        // The text is non-empty only for Success, because all other states map to "" above.
        if (text.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Splitting "01:02:03" gives three parts, each drawn in a 24 dp card.
                val giftItem = text.split(":")
                giftItem.forEachIndexed { index, s ->
                    val borderColors = getColors().surface.secondary
                    val cardShape = RoundedCornerShape(4)
                    PdsCard(
                        Modifier.size(24.dp),
                        cardShape,
                        borderColors
                    ) {
                        PdsText(text = s)
                    }
                    // A colon is drawn after every part except the last, so three parts get two
                    // separators.
                    if (index != giftItem.size - 1) {
                        val indexLineHeight = getTypography().body.large
                        PdsText(
                            modifier = Modifier.padding(horizontal = 5.dp),
                            text = ":",
                            color = getColors().text.primary,
                            style = indexLineHeight
                        )
                    }
                }
            }
        }
    }
}
