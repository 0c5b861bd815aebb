/*
 * Adapts a plain callback into a CancellationSignal cancel listener.
 */
package sdk.config

import android.os.CancellationSignal

class OnErrorCancelListener(
    private val onError: () -> Unit
) : CancellationSignal.OnCancelListener {

    override fun onCancel() {
        onError.invoke()
    }
}
