/*
 * Subscribes the order details fragment to the PDF download events from its view model's barcode
 * delegate, and passes each event to a PdfStatusCollector.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

internal class BarcodeReceiptJob(
    private val fragment: OrdersDetailsFragment,
) {

    suspend fun run() {
        val f = fragment
        val pdfLoader = f.viewModel.orderBarcodeViewModelDelegateImpl
        val pdfStatus = pdfLoader.events
        val collector = PdfStatusCollector(f)
        pdfStatus.collect(collector)
    }
}
