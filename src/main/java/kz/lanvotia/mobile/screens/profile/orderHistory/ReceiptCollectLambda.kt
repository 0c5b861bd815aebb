package kz.lanvotia.mobile.screens.profile.orderHistory

import kotlinx.coroutines.flow.Flow

import download.PdfFiles as PdfDownloadState

internal class ReceiptCollectLambda(
    private val flow: Flow<PdfDownloadState>,
    private val fragment: OrdersDetailsFragment
) {
    /**
     * Suspends for as long as the flow is collected.
     */
    suspend fun run() {
        flow.collect(ReceiptStatusCollector(fragment))
    }
}
