/*
 * A composable wrapper that renders the instructions download button. It wires the button's
 * download and open actions to the fragment and reads its state from selectedGiftState.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.screens.productDetails.instructions.DownloadPdfButton

class ProductInstructionsContent(
    private val fragment: ProductDetailsFragment
) {
    @Composable
    operator fun invoke() {
        DownloadPdfButton(
            downloadInstructions = fragment.PdfDownloadClickAction(),
            openPdf = fragment.PdfDownloadResultAction(),
            state = fragment.productDetailsViewModel.selectedGiftState
        )
    }
}
