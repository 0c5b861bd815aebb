package kz.lanvotia.mobile.screens.productDetails.instructions

import androidx.compose.runtime.Composable
import java.io.File
import download.PdfFiles as PdfDownloadState
import pv.v_2

/**
 * Preview-only content: no-op handlers and a result state built around File(""), so no real
 * download runs.
 */
val previewLambda = @Composable {
    DownloadPdfButton(
        downloadInstructions = {},
        openPdf = {},
        state = v_2.a(PdfDownloadState.PdfDownloadResult(File("")))
    )
}
