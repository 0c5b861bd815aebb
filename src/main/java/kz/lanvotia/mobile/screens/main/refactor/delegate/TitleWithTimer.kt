package kz.lanvotia.mobile.screens.main.refactor.delegate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import app.productdetails.CountdownTime
import result.Result2

@Composable
fun TitleWithTimer(
    text: String,
    getGiftTime: () -> Result2<CountdownTime>,
    modifier: Modifier = Modifier,
) {
    // The first value is read once on entry and kept across recompositions. After that only the
    // one-second loop replaces it.
    val giftTime = remember { mutableStateOf(getGiftTime()) }
    // Starts the per-second refresh that writes into giftTime.
    getGiftTime(getGiftTime, giftTime)

    Box(modifier = modifier) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.padding(top = 1.dp)
        ) {
            // Only the title text is drawn. giftTime is not read here, so its updates change
            // nothing on screen.
            Text(
                text = text,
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
    // The Unit key starts the loop once, and it is cancelled only when the composable leaves
    // composition.
    LaunchedEffect(Unit) {
        while (true) {
            // The wait comes first, so the first refresh lands one second after the initial read.
            delay(1.seconds)
            giftTime.value = getGiftTime()
        }
    }
}
