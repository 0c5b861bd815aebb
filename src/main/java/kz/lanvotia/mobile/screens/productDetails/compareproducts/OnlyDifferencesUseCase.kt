package kz.lanvotia.mobile.screens.productDetails.compareproducts

import kotlinx.coroutines.flow.Flow
import productdetails.ProductDetailsWithExtraData
import result.ApiResult
import selection.CityData

class OnlyDifferencesUseCase(
    private val combineProductDetailsUseCase: CombineProductDetailsUseCase
) {
    /**
     * The compared products of [selectedCity] with only the attributes whose values differ between
     * them (OnlyDifferencesUseCaseMap filters each result as it comes).
     */
    suspend operator fun invoke(selectedCity: Flow<CityData.SelectedCity>): Flow<ApiResult<List<ProductDetailsWithExtraData>>> =
        OnlyDifferencesUseCaseMapCollector(combineProductDetailsUseCase(selectedCity), this)
}
