package app.backhandler

import effect.Disposable
import kz.syraren.apay_android.ui.ui_components.BackHandlerKt

class BackHandlerDisposable(
    val handler: BackHandlerKt.a
) : Disposable {
    /**
     * Disposing only forwards to the handler's e(); it holds no state of its own to release.
     */
    override fun dispose() {
        handler.e()
    }
}
