/*
 * Downloads an order barcode through the repository, moving the call onto the IO dispatcher so the
 * caller's thread does not block.
 */
package kz.lanvotia.domain.usecases

import repository.OrderBarcodeRepository
import model.Barcode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DownloadBarcodeUseCase(
    private val barcodeRepository: OrderBarcodeRepository,
) {
    suspend fun downloadBarcode(
        barcode: Barcode,
        orderNumber: String,
        format: String,
    ) = withContext(Dispatchers.IO) {
        // The order number is passed as the file name postfix and the format as the directory.
        barcodeRepository.downloadBarcode(
            barcode = barcode,
            fileNamePostfix = orderNumber,
            directory = format
        )
    }
}
