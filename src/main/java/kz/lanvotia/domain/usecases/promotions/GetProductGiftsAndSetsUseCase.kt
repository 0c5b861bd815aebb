/*
 * Fetches promotions for one product by building a GetPromotionsRequest and passing it to
 * GetProductPromotionsUseCase. If the caller already has the brand and categories, the request is
 * built from them directly. Otherwise the product details are loaded first, and the brand,
 * categories and preorder flag are taken from them. Both paths read the user's city from the city
 * data store and use an empty string when none is stored.
 */
package kz.lanvotia.domain.usecases.promotions

import app.city.CityDataStoreHolder
import catalog.joinCategories
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.usecases.GetProductDetailsUseCase
import result.ApiResult

class GetProductGiftsAndSetsUseCase(
    private val getCityIdUseCase: CityDataStoreHolder,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val getProductPromotionsUseCase: GetProductPromotionsUseCase
) {
    suspend fun getProductGiftsAndSets(productId: String, includeDataLayer: Boolean, productBrand: String, productCategories: List<String>, productIsRequired: Boolean): ApiResult<GetPromotionsResponse?> {
        // The details lookup is skipped only when the brand is non-blank and there is at least one
        // category; a brand "X" with an empty category list still goes to
        // getProductGiftsFromDetails.
        return if (productBrand.isNotBlank() && productCategories.isNotEmpty()) {
            val cityId = getCityIdUseCase.dataStore.fetchUserCity() ?: ""
            // Here productIsRequired is sent as isPreorder, whereas the details path reads
            // isPreorder from the loaded product.
            val request = GetPromotionsRequest(
                cityId = cityId,
                mainEntityType = "product",
                null,
                sku = productId,
                brand = productBrand,
                categories = productCategories.joinCategories(withSpaces = false),
                isPreorder = productIsRequired
            )
            getProductPromotionsUseCase.fetchPromotions(request)
        } else getProductGiftsFromDetails(
            productId = productId,
            includeDataLayer = includeDataLayer
        )
    }

    // Brand and categories are missing, so they are taken from the product details first
    suspend fun getProductGiftsFromDetails(productId: String, includeDataLayer: Boolean): ApiResult<GetPromotionsResponse?> {
        // Starts as UnknownError with a null argument, so a failed details lookup returns this
        // failure; the details failure itself is not passed on.
        var apiResult: ApiResult<GetPromotionsResponse?> =
            ApiResult.Failure.UnknownError(null)
        val cityId = getCityIdUseCase.dataStore.fetchUserCity() ?: ""
        // includeDataLayer chooses useV1Endpoint, and isCC is always true on this path.
        val productDetailsApiResult = getProductDetailsUseCase(
            cityId = cityId,
            catalogId = productId,
            useV1Endpoint = includeDataLayer,
            isCC = true
        )
        if (productDetailsApiResult is ApiResult.Success) {
            val productDetails = productDetailsApiResult.value
            // A missing brand or missing categories become empty strings, so unlike the first path
            // this request can be sent with a blank brand or blank categories.
            val request = GetPromotionsRequest(
                cityId = cityId,
                mainEntityType = "product",
                null,
                sku = productId,
                brand = productDetails.brand?.title ?: "",
                categories = productDetails.categories?.joinCategories(withSpaces = false) ?: "",
                isPreorder = productDetails.isPreorder
            )
            apiResult = getProductPromotionsUseCase.fetchPromotions(request)
        }
        return apiResult
    }
}
