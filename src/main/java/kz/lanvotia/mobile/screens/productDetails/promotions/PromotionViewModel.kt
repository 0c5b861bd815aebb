package kz.lanvotia.mobile.screens.productDetails.promotions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import selection.CityData
import app.city.CityDataStoreWrapper
import digitalset.joinDigitalSet
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.promotionui.PromotionUIModel
import kz.lanvotia.domain.usecases.promotions.GetProductPromotionsUseCase
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import repositories.PromotionsRepository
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
     * Stays empty until the city flow emits a SelectedCity, then holds the latest such id.
     */
    private var cityId = ""

    suspend fun getPromotions(sku: String,productsSum:String, digitalSet: List<String>, hasWarranty:Boolean) {
        // Keeps cityId in sync with the selected city
        viewModelScope.launch {
            // Only SelectedCity emissions update cityId; other CityData values leave it unchanged.
            selectedCityFlowUseCase.dataStore.userCity.filterIsInstance<CityData.SelectedCity>()
                .collect { city ->
                    cityId = city.cityId
                }
        }
        val request = GetPromotionsRequest(
            cityId=cityId,
            catalogType = "product",
            brandId = null,
            sku = sku,
            price =productsSum,
            digitalSet = digitalSet.joinDigitalSet(true),
            hasWarranty = hasWarranty)

        val result = getProductPromotionsUseCase.fetchPromotions(request)

        // LiveData.value may only be set on the main thread, so this call must resume there.
        promotionsState.value = result.toResult()
    }

    fun updateSelectedGift(selectedId: String, model: PromotionUIModel) {
        // Runs in viewModelScope, so the gift selection is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            promotionRepository.selectGift(selectedId, model)
        }
    }
}
