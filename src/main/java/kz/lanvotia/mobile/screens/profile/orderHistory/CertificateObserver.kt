/*
 * Watches the guaranty certificate download flow of the fragment's view model and turns each state
 * into UI actions. While downloading, the progress indicator is shown. On success it is hidden and
 * the file is opened. On failure it is hidden, a failure message is shown, and the error is logged
 * and reported. Invoke this once the view exists, because collection is tied to the view lifecycle
 * owner read at call time.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.openFile
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.onDownloadReceiptFailure
import timber.log.Timber
import download.PdfFiles as PdfDownloadState
import reporting.ErrorReporter

class CertificateObserver(
    val fragment: OrdersDetailsFragment
) {

    operator fun invoke() = with(fragment) {
        val flow = viewModel.guarantyCertificateSharedFlow
        val viewLifecycleOwner = viewLifecycleOwner
        val minActiveState = Lifecycle.State.RESUMED
        lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below that, so no UI work happens while paused or after the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
                flow.collect { state ->
                    Timber.d("lifecycleScope " + state)
                    when (state) {
                        is PdfDownloadState.Error -> {
                            // Hides progress before the failure handling so the indicator does not
                            // stay on screen after an error.
                            hideProgress()
                            onDownloadReceiptFailure()
                            // The report uses only the error's localized message, while the full
                            // throwable goes to the Timber log below.
                            ErrorReporter.get()
                                .log(
                                    "pdf is loading failed, cause: " + state.error.localizedMessage
                                )
                            Timber.e(state.error)
                        }

                        is PdfDownloadState.PdfDownloadResult -> {
                            hideProgress()
                            openFile(state.file, null)
                        }

                        is PdfDownloadState.Progress -> {
                            // Each progress emission calls showProgress again, so this runs once
                            // per percentage update rather than once per download.
                            showProgress()
                            val message =
                                "pdf is loading percentage: " + state.percent
                            Timber.d(message)
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }
}
