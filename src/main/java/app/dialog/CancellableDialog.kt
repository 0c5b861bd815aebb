package app.dialog

/** A dialog that can be cancelled from outside (a cancel listener, a click). */
interface CancellableDialog {
    fun cancel()
}
