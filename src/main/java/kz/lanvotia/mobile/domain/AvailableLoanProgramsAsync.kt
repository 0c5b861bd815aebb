package kz.lanvotia.mobile.domain

import kz.lanvotia.domain.models.cpms.ProductInfo
import kz.lanvotia.domain.models.productdetails.ProductDetails

/**
 * Async function to fetch available loan programs.
 * @param productDetails the details of the product.
 * @param sku the stock keeping unit of the product.
 * @return the result of the loan programs request.
 */
private suspend fun GetAdditionalProductDetailsUseCase.availableLoanProgramsAsync(
    productDetails: ProductDetails,
    sku: String
): Any? {
    // A missing or non-integer price becomes 0, for example "12990" gives 12990 but "129.90" gives
    // 0, so the loan request is still sent.
    val price = productDetails.price?.toIntOrNull() ?: 0
    // The same price fills both price fields and the quantity is fixed at 1, describing a single
    // unit of this SKU.
    val uniqueProduct = ProductInfo(sku, price, price, 1)

    return loanProgramsUseCase.fetchLoanPrograms(
        products = uniqueProduct,
        includeFreeGiftProgram = true
    )
}
