/*
 * Moves the order barcode refresh onto the IO dispatcher and returns the repository's ApiResult as
 * it is, so callers can suspend on it from any dispatcher.
 */
package kz.lanvotia.domain.usecases

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Barcode
import repository.OrderBarcodeRepository
import result.ApiResult

class RefreshOrderBarcodeUseCase(private val orderBarcodeRepository: OrderBarcodeRepository) {

    suspend fun refreshBarcode(orderId: String): ApiResult<Barcode> {
        return withContext(Dispatchers.IO) {
            orderBarcodeRepository.refreshBarcode(orderId)
        }
    }
}
