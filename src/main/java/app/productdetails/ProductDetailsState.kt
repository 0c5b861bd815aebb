/*
 * Holds the product details screen's data: the product plus API results for stock by service
 * point, loan or installment offers, and checkout inventory. Every field defaults to null, so a
 * state can be built with only the parts known so far.
 */
package app.productdetails

import kz.lanvotia.domain.models.cpms.LoanOrInstallmentBySku
import kz.lanvotia.domain.models.inventory.CheckoutInventoryBasicResponse
import kz.lanvotia.domain.models.productdetails.ProductDetails
import result.ApiResult

data class ProductDetailsState(
    val productDetails: ProductDetails? = null,
    val inventoryRes: ApiResult<ServicePointWStockList>? = null,
    val availableLoanRes: ApiResult<LoanOrInstallmentBySku>? = null,
    val availabilityInventoryRes: ApiResult<CheckoutInventoryBasicResponse>? = null,
)
