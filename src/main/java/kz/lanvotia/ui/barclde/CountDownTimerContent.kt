/*
 * Shows content with the milliseconds left until an absolute deadline, recomputing that value from
 * the wall clock after each trigger interval so the content recomposes with the new value.
 */
package kz.lanvotia.ui.barclde

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

@Composable
fun CountDownTimerContent(
    millis: Long?,
    countDownTrigger: CountDownTrigger,
    content: @Composable (Long?) -> Unit
) {
    // A null deadline passes -1 to content and starts no ticking.
    if (millis == null) {
        content(-1)
        return
    }

    // Keyed on millis so that a new deadline resets the remaining time; for example, a deadline
    // 90,000 ms after now starts at 90000.
    val millisUntilFinished = remember(millis) { mutableLongStateOf(millis - System.currentTimeMillis()) }
    content(millisUntilFinished.longValue)

    // Each update of the remaining time restarts the effect, so it ticks once per trigger interval.
    LaunchedEffect(millis, millisUntilFinished.longValue) {
        delay(countDownTrigger.seconds * 1000L)
        millisUntilFinished.longValue = millis - System.currentTimeMillis()
    }
}
