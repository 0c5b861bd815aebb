package input

/** A held input resource that LoginViewModelDisposable lets go of when the login sheet leaves. */
interface InputHandle {
    fun release()
}
