package app.view

// Holds the disposables registered on a view.
class DisposableHolder {
    /**
     * Registration order matters, because disposal walks this list backwards.
     */
    val actions = ArrayList<ViewDisposable>()
}
