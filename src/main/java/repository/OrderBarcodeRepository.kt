package repository

import download.PdfFiles
import kotlinx.coroutines.flow.Flow
import model.Barcode
import result.ApiResult

/** An order's pickup barcode: a new one, the same one with a new expiry, and its PDF. */
interface OrderBarcodeRepository {
    suspend fun refreshBarcode(orderNumber: String): ApiResult<Barcode>

    suspend fun generateBarcode(orderNumber: String): ApiResult<Barcode>

    suspend fun downloadBarcode(
        barcode: Barcode,
        fileNamePostfix: String,
        directory: String,
    ): Flow<PdfFiles>
}
