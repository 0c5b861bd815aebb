/*
 * Disposing this effect result removes the back-press callback from whatever it was registered
 * with.
 */
package app.compose

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult

class BackHandlerDisposable(
    val handler: OnBackPressedCallback,
) : DisposableEffectResult {

    override fun dispose() {
        handler.remove()
    }
}
