package kz.lanvotia.mobile.screens.productDetails.compareproducts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import productdetails.ProductDetailsUI

class OnlyDifferencesUseCase(
    private val combineProductDetailsUseCase: CombineProductDetailsUseCase
) {
    /**
     * Emits the combined differences only while the paired flag is true; when it is false, an
     * empty map goes out so the screen shows no rows instead of the last ones.
     */
    suspend operator fun invoke(products: Flow<Map<String, ProductDetailsUI?>>): Flow<Map<String, ProductDetailsUI?>> {
        return combineProductDetailsUseCase(products)
            .map { (state, differences) ->
                if (state) {
                    differences
                } else {
                    emptyMap()
                }
            }
    }
}
