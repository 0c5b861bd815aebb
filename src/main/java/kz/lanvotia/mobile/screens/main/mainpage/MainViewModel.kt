package kz.lanvotia.mobile.screens.main.mainpage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.api.ApiOperationStatus
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.api.handleApiError
import app.network.api.Resource
import result.ApiResult

class MainViewModel : BaseViewModel() {

    fun addToWishListAsync(product: ProductCC, productId: String) {
        viewModelScope.launch {
            val result = addToWishlistUseCase.execute(product)
            if (result is ApiResult.Success) {
                setWishlistState(productId, true)
            }
            if (result is ApiResult.Failure.HttpError) {
                // 422 is treated as the product already being in the wish list
                if (result.error.code == 422) {
                    setWishlistState(productId, true)
                } else {
                    handleApiError(result) { showErrorMessage(it) }
                }
            }
        }
    }

    fun checkZendeskMessagesIfInitialized() {
        viewModelScope.launch {
            // Collection never ends on its own, so every true emission schedules another check
            // after two seconds; the coroutine lives until the view model scope is cancelled.
            zendeskManager.initializedFlow().collect { initialized ->
                if (initialized) {
                    delay(2000L)
                    checkZendeskMessages()
                }
            }
        }
    }

    fun getBannersNew() {
        viewModelScope.launch {
            apiStatusLiveData.postValue(ApiOperationStatus.LOADING)
            val result = bannersUseCase.repository.getBanners()
            if (result is ApiResult.Success) {
                // The list is replaced only on success, so a failed call keeps the previous
                // banners.
                bannerList.clear()
                bannerList.addAll(result.data)
                updateItems(false)
            }
            // Runs after success too, so handleApiError must tolerate a successful result; DONE is
            // posted whatever the outcome.
            handleApiError(result) { showErrorMessage(it) }
            apiStatusLiveData.postValue(ApiOperationStatus.DONE)
        }
    }

    fun getConfigs() {
        viewModelScope.launch {
            apiStatusLiveData.postValue(ApiOperationStatus.LOADING)
            mainRepository.loadConfigs()
            // postValue from LOADING is queued, while this set is immediate, so a later delivery
            // of LOADING could overwrite DONE.
            apiStatusLiveData.value = ApiOperationStatus.DONE
        }
    }

    fun getProductPromotions(
        productSku: String,
        categoryCode: String,
        brandCode: String,
        isActive: Boolean
    ): MutableLiveData<Resource<List<Promotion>>> {
        // A new LiveData per call; it stays empty until the request finishes, and a null response
        // yields ERROR with a null message.
        return MutableLiveData<Resource<List<Promotion>>>().apply {
            viewModelScope.launch {
                apiStatusLiveData.value = ApiOperationStatus.LOADING
                val cityId = locationUseCase.repository.getCityId()
                val request = GetPromotionsRequest(
                    cityId,
                    "product",
                    null,
                    productSku = productSku,
                    categoryCode = categoryCode,
                    brandCode = brandCode,
                    isActive = isActive
                )
                val response = mainRepository.getPromotions(request)
                value = if (response != null && response.isSuccessful) {
                    apiStatusLiveData.value = ApiOperationStatus.DONE
                    // The cast throws if a successful body is not a GetPromotionsResponse.
                    val body = response.body as GetPromotionsResponse
                    Resource(Status.SUCCESS, body.promotions, null, null)
                } else {
                    apiStatusLiveData.value = ApiOperationStatus.ERROR
                    Resource(Status.ERROR, null, response?.errorMessage, null)
                }
            }
        }
    }
}
