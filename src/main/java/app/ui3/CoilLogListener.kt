/*
 * Coil request listener that writes a debug log line on each successful load and ignores start,
 * cancel and error events.
 */
package app.ui3

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import timber.log.Timber

class CoilLogListener: ImageRequest.Listener {
    override fun onCancel(request: ImageRequest) { }

    override fun onError(request: ImageRequest, result: ErrorResult) { }

    override fun onStart(request: ImageRequest) { }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        Timber.d("Coil onSuccess")
    }

}
