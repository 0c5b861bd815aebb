/*
 * Loads a product's details and related data concurrently and emits them to the flow in up to two
 * stages. Four independent requests start on the given scope at once. Once the product details
 * arrive, they may be emitted alone, and only a successful result starts the requests that need
 * those details. The use case's city and first-launch fields carry state between calls. The final
 * emission combines every result, with promotions and recommended categories mapped along the way.
 */
package kz.lanvotia.mobile.domain

import app.shop.ExtendedProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.GetPromotionsResponse
import result.ApiResult
import selection.CityData
import recommendation.RecommendedCategory
import catalog.joinCategories

internal suspend fun FlowCollector<ExtendedProductDetails>.collectAdditionalProductDetails(
    selectedCity: CityData.SelectedCity,
    scope: CoroutineScope,
    useCase: GetAdditionalProductDetailsUseCase,
    productId: String,
    isRefresh: Boolean,
    categoryId: String,
    fromScreen: String,
    itemId: String?
) {
    val cityId = selectedCity.itemId
    val productDetailsResult = scope.async {
        productDetailsAsync(useCase,cityId, productId,isRefresh)
    }
    val inventoryResult = scope.async { inventoryAsync(useCase,productId) }
    val feedbackResult = scope.async { feedbackAsync(useCase,productId) }
    val recommendedCategoriesResult =
        scope.async {
            recommendedCategoriesAsync(useCase,categoryId,productId)
        }

    // This is the only result awaited before the city check, because every later step needs the
    // product details.
    val result = productDetailsResult.await()

    // The bare product details are emitted first unless the city has changed since the last load
    val lastCityId = useCase.cityId
    // A null last city means nothing has loaded yet. For example, if the last city is "A" and the
    // current one is "B", the early emission is skipped, and a later call with "B" emits it.
    if (lastCityId == null || lastCityId == cityId) {
        this.emit(ExtendedProductDetails(productDetails = result))
    }

    // The city is saved only after the comparison, so the check above always sees the city from
    // the previous call.
    useCase.cityId = cityId

    // On failure, the inventory, feedback and recommended-category deferreds started above are not
    // awaited here, and no second emission is made.
    if (result !is ApiResult.Success) return

    val productDetails = result.data

    // The view is tracked at most once per use case instance, because the flag is cleared before
    // tracking.
    if(useCase.firstLaunch){

        useCase.firstLaunch = false
        useCase.analytics.trackViewItem(productDetails, fromScreen, itemId)
    }

    val availableLoanProgramsResult = scope.async {
        availableLoanProgramsAsync(productId,productDetails,useCase)
    }
    val availabilityInventoryResult = scope.async {
        availabilityInventoryAsync(productId,productDetails,useCase)

    }
    val outOfStockResult = scope.async {
        recommendationOutOfStockAsync(categoryId,productDetails,useCase)
    }

    val marketingBanners = scope.async {
        marketingBannerAsync(useCase)
    }

    // A missing brand becomes an empty string, and missing categories become an empty joined
    // value.
    val getPromotionsRequest = GetPromotionsRequest(
        cityId = cityId,
        mainEntityType = "product",
        null,
        sku = productId,
        brand = productDetails.brand?.title ?: "",
        categories = productDetails.categories?.let {
            joinCategories(it, withIdentifier = true)
        }.orEmpty(),
        isPreorder = productDetails.isPreorder
    )

    val productPromotionsResult = scope.async{
        productPromotionsAsync(useCase,getPromotionsRequest)
    }

    var productPromotions: GetPromotionsResponse? = null
    val promotionsResult = productPromotionsResult.await()
    // If the promotions request fails, productPromotions stays null in the final emission.
    if (promotionsResult is ApiResult.Success) {
        val promotionsResponse = promotionsResult.data

        /*Map Primary Promotions*/
        val primaryPromotionUIModels = promotionsResponse.promotions
            .filter {it.isRequired == true}
            .let { useCase.getPrimaryPromotionUIModels(it) }
        promotionsResponse.primaryPromotionUiModels = primaryPromotionUIModels

        /*Secondary promotions are left unmapped*/
        promotionsResponse.secondaryPromotionUiModels = null

        productPromotions = promotionsResponse
    }

    val recommendedCategoriesDeferred = recommendedCategoriesResult.await()
    val humanCategories: MutableList<RecommendedCategory> = ArrayList()
    if (recommendedCategoriesDeferred is ApiResult.Success) {
        recommendedCategoriesDeferred.data.categoryIds.forEach { hit ->
            val getCategoryItemUseCase =
                useCase.recommendedProductCategoriesUseCase

            // The hit's code is located in the use case's categoryIds, and the result at that same
            // position is read, so results must stay aligned index-for-index with categoryIds.
            val categoryIndex = getCategoryItemUseCase.categoryIds.indexOf(hit.code)
            val deferredResult = getCategoryItemUseCase.results[categoryIndex]

            // Categories whose sub-category lookup failed are dropped, and the rest keep the order
            // of the recommendation hits.
            if (deferredResult is ApiResult.Success) {
                humanCategories.add(
                    RecommendedCategory(
                        categoryId = hit.code,
                        categoryName = hit.title.orEmpty(),
                        subCategoryIds = deferredResult.data
                    )
                )
            }
        }
    }
    // A failed out-of-stock recommendation becomes null instead of an error.
    val outOfStock = outOfStockResult.await().let { result ->
        if(result is ApiResult.Success){
            result.data
        }else{
            null
        }

    }

    val marketingBanner = marketingBanners.await().let { result ->
        if(result is ApiResult.Success){
            result.data
        }else{
            null
        }
    }

    // Loan programs, feedback and both inventory results are passed through as raw ApiResult
    // values, while the other fields hold unwrapped data or null.
    this.emit(
        ExtendedProductDetails(
            productDetails = result,
            availableLoanPrograms = availableLoanProgramsResult.await(),
            feedbackResponse = feedbackResult.await(),
            productPromotions = productPromotions,
            reesProductsCategoryWrappers = humanCategories,
            inventoryRes = inventoryResult.await(),
            availabilityInventoryRes = availabilityInventoryResult.await(),
            reesRecommendation = outOfStock,
            wishListProducts = marketingBanner

        )
    )
}
