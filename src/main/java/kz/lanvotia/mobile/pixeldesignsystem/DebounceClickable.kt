package kz.lanvotia.mobile.pixeldesignsystem

import android.os.SystemClock
import androidx.compose.foundation.clickable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/** A click that runs [onClick] once for taps closer together than [intervalMs]. */
fun Modifier.debounceClickable(intervalMs: Long = 500L, onClick: () -> Unit): Modifier = composed {
    val lastClick = remember { mutableLongStateOf(0L) }
    clickable {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick.longValue >= intervalMs) {
            lastClick.longValue = now
            onClick()
        }
    }
}
