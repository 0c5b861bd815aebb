/*
 * Returns a handler that opens the downloaded PDF and passes PdfNoAppAction to openFile as its
 * error callback.
 */
package kz.lanvotia.mobile.screens.productDetails

import download.PdfFiles.PdfDownloadResult
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.openFile

fun ProductDetailsFragment.PdfDownloadResultAction(): (PdfDownloadResult) -> Unit {
    return { pdfDownloadResult ->
        openFile(
            file = pdfDownloadResult.file,
            onError = this.PdfNoAppAction()
        )
    }
}
