/*
 * Compose disposable that calls removeHandler on its BackPressCallback when the effect is
 * disposed.
 */
package app.backhandler

import androidx.compose.runtime.DisposableEffectResult as Disposable
import app.tasks2.BackPressCallback

class BackHandlerDisposable(
    val handler: BackPressCallback
) : Disposable {
    override fun dispose() {
        handler.removeHandler()
    }
}
