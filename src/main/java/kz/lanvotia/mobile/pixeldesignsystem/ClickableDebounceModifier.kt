/*
 * Wraps a click handler so that, after one click, further clicks are ignored for debounceMillis,
 * and builds a clickable Modifier from it. A remembered flag gates clicks, and a LaunchedEffect
 * keyed on that flag re-arms it after the delay.
 */
package kz.lanvotia.mobile.pixeldesignsystem

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

class ClickableDebounceModifier(
    private val debounceMillis: Long,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) {

    @Composable
    fun createModifier(modifier: Modifier): Modifier {
        // This remembered flag shadows the constructor's enabled and only gates the debounce;
        // this.enabled below is the constructor value.
        var enabled by remember {
            mutableStateOf(true)
        }

        // Allows clicks again once the debounce delay has passed.
        LaunchedEffect(key1 = enabled) {
            // With debounceMillis 500, a click at 0 ms clears the flag and restarts this effect,
            // and clicks until about 500 ms are dropped.
            if (!enabled) {
                delay(debounceMillis)
                enabled = true
            }
        }

        val onClickDebounced = {
            if (enabled) {
                enabled = false
                onClick()
            }
        }

        return modifier.clickable(enabled = this.enabled, onClick = onClickDebounced)
    }

}
