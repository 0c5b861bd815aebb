/*
 * Composable lambda value that renders DownloadPdfButton with no-op callbacks.
 */
package kz.lanvotia.mobile.screens.productDetails.instructions

import androidx.compose.runtime.Composable
import java.io.File
import download.PdfFiles as PdfDownloadState
import kotlinx.coroutines.flow.MutableStateFlow

val previewLambda = @Composable {
    DownloadPdfButton(
        downloadInstructions = {},
        openPdf = {},
        state = MutableStateFlow(PdfDownloadState.PdfDownloadResult(File("")))
    )
}
