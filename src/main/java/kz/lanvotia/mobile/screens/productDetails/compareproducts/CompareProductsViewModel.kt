/*
 * Holds the product comparison screen's state and passes user actions to use cases and
 * repositories. getItems collects a flow of product details into state, either the full list or
 * only the differences, driven by the user's selected city; init starts it with the full list. The
 * wishlist, compare-list, pre-order cart and promotion calls are suspend functions run by the
 * caller, and their results go to LiveData (for promotions, one the caller passes in). The
 * collection runs in its own main-thread scope rather than viewModelScope, so onCleared has to
 * cancel it.
 */
package kz.lanvotia.mobile.screens.productDetails.compareproducts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.CalculatorRepository
import gf0.Event
import usecases.CompareListUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.products.ProductCC
import productdetails.ProductDetailsWithExtraData
import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase
import kz.lanvotia.domain.usecases.cart.preorder.GetPreOrderCartContentUseCase
import kz.lanvotia.mobile.api.Status
import result.ApiResult
import result.Result2
import result.toResult
import app.network.api.Resource
import selection.CityData
import app.city.CityDataStoreHolder
import app.city.CityDataStoreWrapper
import app.device.DeviceInfoProvider

class CompareProductsViewModel(
    val compareListUseCase: CompareListUseCase,
    val combineProductDetailsUseCase: CombineProductDetailsUseCase,
    val addToWishlistUseCase: AddToWishlistUseCase,
    val deleteFromWishlistUseCase: DeleteFromWishlistUseCase,
    val deviceInfoUseCase: DeviceInfoProvider,
    val getCityIdUseCase: CityDataStoreHolder,
    val getPreOrderCartContentUseCase: GetPreOrderCartContentUseCase,
    val onlyDifferencesUseCase: OnlyDifferencesUseCase,
    private val selectedCityIdUseCase: CityDataStoreWrapper,
    private val repository: CalculatorRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Starts as a bare SupervisorJob so the first getItems call has something to cancel; after
     * that it holds the running collection.
     */
    private var job: Job = SupervisorJob()
    /**
     * Stays Loading with null data until the first emission from either use case arrives.
     */
    val state = MutableStateFlow<Result2<List<ProductDetailsWithExtraData>>>(Result2.Loading(null))
    private val _cartContent = MutableLiveData<Event<ApiResult<CartContentEntity>>>()
    val cartContent = _cartContent
    private val _wishlistStatus = MutableLiveData<Boolean>()
    val wishlistStatus = _wishlistStatus

    init {
        getItems(isDifferentRequired = false)
    }

    fun getItems(isDifferentRequired: Boolean) {
        // This cancels the running collection (at first the placeholder SupervisorJob) before it is
        // replaced, so only one item collection is ever tracked by job.
        job.cancel()
        // A fresh scope not tied to the ViewModel, so this job reference and onCleared are the
        // only ways the collection ever stops.
        job = CoroutineScope(Dispatchers.Main).launch {
            // Both branches keep only SelectedCity values from the city flow, so other CityData
            // values are dropped and nothing reaches the use cases until a city is selected.
            if (!isDifferentRequired) {
                combineProductDetailsUseCase.invoke(
                    selectedCityIdUseCase.dataStore.getUserCity().filterIsInstance<CityData.SelectedCity>()
                ).collect {
                    state.value = it.toResult()
                }
            } else {
                onlyDifferencesUseCase.invoke(
                    selectedCityIdUseCase.dataStore.getUserCity().filterIsInstance<CityData.SelectedCity>()
                ).collect {
                    state.value = it.toResult()
                }
            }
        }
    }

    suspend fun addToWishListAsync(productEntity: ProductCC) {
        // An Empty result leaves wishlistStatus untouched, so observers get no update for it.
        when (val res = addToWishlistUseCase.invoke(productEntity )  ){
            is ApiResult.Success -> {
                _wishlistStatus.value = true
            }
            is ApiResult.Failure -> {
                _wishlistStatus.value = false
            }
            ApiResult.Empty -> Unit
        }
    }

    suspend fun deleteFromWishList(productId: String) =
        deleteFromWishlistUseCase.invoke(productId)

    suspend fun removeFromCompareList(productId: String) =
        compareListUseCase.repository.removeProduct(productId)


    suspend fun getPreOrderCartContent(checkoutInfoEntity: CheckoutInfoEntity) {
        // The value read by getCityId is sent as the cart id of the request.
        val cartId = getCityIdUseCase.dataStore.getCityId()
        val requestModel = checkoutInfoEntity.copy(cartId = cartId)
        // Setting LiveData value must happen on the main thread, so this must be called from a
        // main-dispatcher coroutine.
        _cartContent.value = Event(getPreOrderCartContentUseCase.invoke(requestModel))
    }

    suspend fun getProductPromotions(
        requestFlag: Boolean?,
        productId: String,
        brandId: String,
        catalogId: String,
        propagateUpchain: Boolean,
        response: MutableLiveData<Resource<List<Promotion?>?>>
    ) {
        // Same cart id source as getPreOrderCartContent.
        val cartId = getCityIdUseCase.dataStore.getCityId()

        val body = GetPromotionsRequest(
            cartId, "product", requestFlag, null, null, productId, brandId, catalogId, propagateUpchain
        )
        val res = repository.getPromotions(body)
        // A null response and an unsuccessful one both post ERROR; for a null response the message
        // is null too.
        if (res?.isSuccessful == true) {
            // The body is cast directly, so a body of any other type, or null, throws here instead
            // of posting a Resource.
            val promotionsResponse = res.body as GetPromotionsResponse
            response.value = Resource(Status.SUCCESS, promotionsResponse.promotions, null, null)
        } else {
            response.value = Resource(Status.ERROR, null, res?.message, null)
        }
    }

    // Yields the user id only when no access token is stored.
    suspend fun getAccessTokenOrNull(userId: String?): String? {
        val token = sessionManager.fetchAccessToken()
        // Only an empty token string counts as no token: a token of "" returns userId, while any
        // non-empty token returns null whatever userId is.
        return if (token.isNotEmpty()) null else userId
    }

    override fun onCleared() {
        // Without this the collection launched in getItems would keep running after the ViewModel
        // is gone.
        job.cancel()
        super.onCleared()
    }

}
