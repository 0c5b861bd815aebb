/*
 * Adds the product, keyed by its sku, to the compare list under its category name and hands the
 * repository's Boolean result to the callback.
 */
package kz.lanvotia.mobile.screens.productDetails

suspend fun ProductDetailsViewModel.addToCompareList(
    sku: String,
    categoryName: String,
    isSuccess: (Boolean) -> Unit
){
    isSuccess(compareListUseCase.repository.addProductToCompare(
        productId = sku,
        groupId = categoryName
    ))
}
