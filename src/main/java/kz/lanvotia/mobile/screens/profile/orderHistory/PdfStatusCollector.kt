/*
 * Handles each PDF download status sent to it: a finished file is shared from the fragment, an
 * error is reported and logged, and progress is only logged at debug level.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import reporting.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.shareFile
import download.PdfFiles as PdfDownload
import timber.log.Timber

class PdfStatusCollector(
    private val fragment: OrdersDetailsFragment,
) : FlowCollector<PdfDownload> {

    override suspend fun emit(value: PdfDownload) {
        when (value) {
            is PdfDownload.PdfDownloadResult -> {
                fragment.shareFile(value.file)
            }

            is PdfDownload.Error -> {
                // Only the error's message goes to the reporter, while the next line gives the
                // whole throwable to Timber.
                ErrorReporter.get()
                    .log("pdf is loading failed, cause: ${value.error.localizedMessage}")
                Timber.e(value.error)
            }

            is PdfDownload.Progress -> {
                Timber.d("pdf is loading percentage: ${value.percent}")
            }
        }
    }
}
