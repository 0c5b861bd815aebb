/*
 * Returns the repository's service points as they are, without mapping.
 */
package kz.lanvotia.mobile.screens.productDetails

private suspend fun ProductDetailsViewModel.servicePointsRequest() =
    repository.getServicePoints()
