/*
 * Builds the extended product details flow from the selected city, the filtered sku flow and the
 * live event ids, then starts collecting it.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.lifecycle.viewModelScope

private suspend fun ProductDetailsViewModel.loadAdditionalProductDetails(
    refresh: Boolean,
    productLiveEventId: String,
    productLiveEventUrl: String
) {
    // resultFlow is assigned before collectExtendedProductDetails is called, so collection picks
    // up this new flow; refresh is passed on as forceRefresh.
    resultFlow = additionalProductDetailsUseCase(
        selectedCityUid = sessionManager.getSelectedCityUid(),
        skuFlow = skuFilteredFlow,
        forceRefresh = refresh,
        retryTrigger = retryTrigger,
        cacheScope = viewModelScope,
        liveEventId = productLiveEventId,
        liveEventUrl = productLiveEventUrl
    )
    updateSelectedSets()

    // Starts collecting the selected gifts, the user's city and the result flow
    collectExtendedProductDetails()
}
