/*
 * Repeats inventory mapping by passing a null response to mapInventoryResponse.
 */
package kz.lanvotia.mobile.screens.productDetails

private suspend fun ProductDetailsViewModel.mapInventoryResponseResume() = mapInventoryResponse(response = null)
