package app.compose

import androidx.activity.compose.`BackHandlerKt$a`
import app.runtime.DisposableHandle

class BackHandlerDisposable(
    val handler: `BackHandlerKt$a`,
) : DisposableHandle {

    /**
     * Dispose only delegates to the handler; nothing else is released here.
     */
    override fun dispose() {
        handler.e()
    }
}
