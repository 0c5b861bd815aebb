/*
 * Forwards Android lifecycle events into Compose: while this composable is in the composition, an
 * observer on the current LifecycleOwner calls onResume on ON_RESUME and onPause on ON_PAUSE, and
 * ignores every other event.
 */
package kz.lanvotia.mobile.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun DisposableLifeCycleEffect(
    onResume: () -> Unit,
    onPause: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so when a different LifecycleOwner is provided the old observer is
    // disposed and a new one is registered on the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    onResume()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    onPause()
                }

                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer stops callbacks after this composable leaves the composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
