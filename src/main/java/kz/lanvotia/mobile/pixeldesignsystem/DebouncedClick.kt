/*
 * Drops repeated taps in two ways. The Compose modifier remembers the last accepted click time for
 * each composition and ignores taps that arrive sooner than the interval. The View extension wraps
 * the listener in DebouncedClickListener with a fixed 400 ms interval.
 */
package kz.lanvotia.mobile.pixeldesignsystem

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import app.resources3.DebouncedClickListener

fun Modifier.clickableDebounce(
    debounceMillis: Long = 400,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickableDebounce"
        properties["onClick"] = onClick
    },
    factory = {
        var lastClickTime by remember { mutableStateOf(0L) }
        Modifier.clickable(enabled = enabled) {
            // Ignore clicks that arrive within the debounce interval
            val now = System.currentTimeMillis()
            // Only accepted clicks move lastClickTime. With 400 ms, taps at 1000, 1300 and 1400
            // act at 1000 and 1400, while 1300 is ignored.
            if (now - lastClickTime >= debounceMillis) {
                lastClickTime = now
                onClick()
            }
        }
    }
)

fun View.setDebouncedOnClickListener(listener: (View) -> Unit) {
    // The 400 ms here is fixed and matches the modifier's default, so views and composables
    // debounce alike.
    setOnClickListener(DebouncedClickListener(400L, listener))
}
