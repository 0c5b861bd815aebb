package kz.lanvotia.mobile.screens.productDetails.promotions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import selection.CityData
import app.city.CityDataStoreWrapper
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.domain.usecases.promotions.GetProductPromotionsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import repository.PromotionsRepository
import result.Result2 as Result
import result.toResult

class PromotionViewModel(
    private val getProductPromotionsUseCase:GetProductPromotionsUseCase,
    private val selectedCityFlowUseCase: CityDataStoreWrapper,
    val promotionRepository: PromotionsRepository
) : ViewModel(){
    /**
     * Starts as Loading so observers show a loading state before the first fetch completes.
     */
    private val promotionsState = MutableLiveData<Result<GetPromotionsResponse>>(Result.Loading(null))
    val promotions: MutableLiveData<Result<GetPromotionsResponse>> = promotionsState

    /**
     * Stays empty until the city flow emits a SelectedCity (or a request reads the stored city), then holds the latest such id.
     */
    private var cityId = ""
    private var cityJob: Job? = null

    suspend fun getPromotions(sku: String,productsSum:String, digitalSet: List<String>, hasWarranty:Boolean) {
        // Keeps cityId in sync with the selected city
        if (cityJob == null) cityJob = viewModelScope.launch {
            // Only SelectedCity emissions update cityId; other CityData values leave it unchanged.
            selectedCityFlowUseCase.dataStore.getUserCity().filterIsInstance<CityData.SelectedCity>()
                .collect { city ->
                    cityId = city.cityId
                }
        }
        // The collector above has not answered yet on a fresh model: the first request takes the stored city.
        if (cityId.isEmpty()) cityId = selectedCityFlowUseCase.dataStore.fetchUserCity().orEmpty()
        val request = GetPromotionsRequest(
            cityId=cityId,
            mainEntityType = "product",
            brand = null,
            sku = sku,
            productsSum = productsSum.toDoubleOrNull()?.toInt())

        val result = getProductPromotionsUseCase.fetchPromotions(request)

        // LiveData.value may only be set on the main thread, so this call must resume there.
        @Suppress("UNCHECKED_CAST")
        promotionsState.value = result.toResult() as Result<GetPromotionsResponse>
    }

    /** Loads the promotions of the products ([productIds]) being added to the cart [cartId] in [cityId]. */
    suspend fun fetchPromotions(cartId: String, cityId: String, productIds: List<String>, preorder: Boolean) {
        val request = GetPromotionsRequest(cityId = cityId, mainEntityType = "product", sku = productIds.firstOrNull(), isPreorder = preorder)
        @Suppress("UNCHECKED_CAST")
        promotionsState.value = getProductPromotionsUseCase.fetchPromotions(request).toResult() as Result<GetPromotionsResponse>
    }

    fun updateSelectedGift(selectedId: String, model: PromotionUIModel) {
        // Runs in viewModelScope, so the gift selection is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            promotionRepository.setSelectedPromotion(selectedId, model)
        }
    }
}
