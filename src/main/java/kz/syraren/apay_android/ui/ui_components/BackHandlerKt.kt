/*
 * Intercepts back presses while the composable is in composition and forwards each one to the
 * latest onBack lambda. A single remembered callback is re-enabled after every composition. It is
 * registered with the nearest dispatcher for the current lifecycle owner, and removeHandler is
 * called when that owner or dispatcher changes or the composable leaves.
 */
package kz.syraren.apay_android.ui.ui_components

import app.tasks2.BackPressCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

@Composable
fun BackHandler(onBack: () -> Unit) {

    // rememberUpdatedState lets the remembered callback call the newest onBack without being
    // recreated.
    val currentOnBack by rememberUpdatedState(onBack)

    val backCallback = remember {
        // Always intercept back events.
        object : BackPressCallback(true) {
            override fun handleOnBackPressed() {
                currentOnBack()
            }
        }
    }

    // Keep the callback enabled after every composition
    SideEffect {
        backCallback.isEnabled = true
        // Notifies a listener of the enabled flag; the safe call skips this when none is set.
        backCallback.onEnabledChanged?.invoke()
    }

    // Throws at composition when no dispatcher owner is provided, since there is nothing to
    // register with.
    val backDispatcher =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
            ?: error("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, backDispatcher) {
        backDispatcher.addCallback(
            lifecycleOwner,
            backCallback
        )

        onDispose {
            backCallback.removeHandler()
        }
    }
}
