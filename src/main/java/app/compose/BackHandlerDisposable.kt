package app.compose

import androidx.activity.OnBackPressedCallback
import app.runtime.DisposableHandle

class BackHandlerDisposable(
    val handler: OnBackPressedCallback,
) : DisposableHandle {

    /**
     * Dispose only delegates to the handler; nothing else is released here.
     */
    override fun dispose() {
        handler.remove()
    }
}
