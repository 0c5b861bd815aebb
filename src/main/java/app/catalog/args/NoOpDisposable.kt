package app.catalog.args

import disposal.Disposable

/**
 * A Disposable for when there is nothing to release; dispose may be called any number of times.
 */
class NoOpDisposable : Disposable {
    override fun dispose() {}
}
