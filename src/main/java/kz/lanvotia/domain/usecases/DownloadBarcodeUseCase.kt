package kz.lanvotia.domain.usecases

import barcodes.OrderBarcodeRepository
import barcodes.model.Barcode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DownloadBarcodeUseCase(
    private val barcodeRepository: OrderBarcodeRepository,
) {
    /**
     * Runs the repository download on the IO dispatcher, so callers may invoke it from the main
     * thread.
     */
    suspend fun downloadBarcode(
        barcode: Barcode,
        orderNumber: String,
        format: String,
    ) = withContext(Dispatchers.IO) {
        barcodeRepository.download(
            barcode = barcode,
            orderNumber = orderNumber,
            format = format
        )
    }
}
