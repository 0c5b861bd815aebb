package app.catalog.args

import androidx.compose.runtime.DisposableEffectResult

/**
 * A DisposableEffectResult for when there is nothing to release; dispose may be called any number of times.
 */
class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {}
}
