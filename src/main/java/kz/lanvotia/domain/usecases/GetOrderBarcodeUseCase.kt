/*
 * Generates the barcode for an order code by calling the barcode repository on the IO dispatcher
 * and returning its result unchanged.
 */
package kz.lanvotia.domain.usecases

import repository.OrderBarcodeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Barcode
import result.ApiResult

class GetOrderBarcodeUseCase(private val orderBarcodeRepository: OrderBarcodeRepository) {
  suspend operator fun invoke(code: String): ApiResult<Barcode> = withContext(Dispatchers.IO) {
    orderBarcodeRepository.generateBarcode(code)
  }
}
