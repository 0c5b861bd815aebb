package app.view

/** An action registered on a view, run when the view's tree is disposed (disposeTree). */
fun interface ViewDisposable {
    fun dispose()
}
