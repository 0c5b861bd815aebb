package app.ui3

import timber.log.Timber

/**
 * Only success is logged; start, cancel and error are ignored.
 */
class CoilLogListener: ac.g_2.b_2 {
    override fun onCancel() { }

    override fun onError() { }

    override fun onStart() { }

    override fun onSuccess() {
        Timber.b("Coil onSuccess")
    }

}
