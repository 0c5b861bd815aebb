/*
 * Handles each PDF download result from a flow. An error is sent to ErrorReporter and Timber. A
 * finished file is shared through the fragment. Progress is only logged as a percentage.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import download.PdfFiles as PdfDownloadResult
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.shareFile
import reporting.ErrorReporter
import timber.log.Timber

class PdfLoadingCollector(
    private val fragment: ProfileFragment
) : FlowCollector<PdfDownloadResult> {

    /**
     * A value of any other type passes all three checks and is ignored.
     */
    override suspend fun emit(value: PdfDownloadResult) {
        if (value is PdfDownloadResult.Error) {
            ErrorReporter.get().log("pdf is loading failed, cause: " + value.error.localizedMessage)
            Timber.e(value.error)
        } else if (value is PdfDownloadResult.Success) {
            shareFile(fragment, value.file)
        } else if (value is PdfDownloadResult.Progress) {
            Timber.d("pdf is loading percentage: " + value.percent)
        }
    }
}
