/*
 * Loads the wish list, splits it into available and unavailable products, marks those already in
 * the cart and publishes the result to the Compose state successState and to stateFlow. A
 * collector started by combineProductsWithCart watches stateFlow together with the basket and
 * rewrites successState with fresh in-cart flags whenever either changes. getWishListAsync starts
 * that collector before fetching, so the stateFlow value written by setSuccessState is picked up
 * right away. Separately, pre-order cart contents and product promotions are fetched and pushed
 * into LiveData.
 */
package kz.lanvotia.mobile.screens.profile.favorites

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.data.repository.CalculatorRepository
import app.cart2.CartRepositoryGateway
import app.city.CityDataStoreHolder
import app.events.Event2
import app.favorites.FavoritesContent
import app.network.api.Resource
import app.snackbar.SnackBarController
import app.ui.components.ProductPlpItem
import app.urls.LanvotiaUrls
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.mappers.toUnavailableCart
import kz.lanvotia.domain.models.GetPromotionsRequest
import kz.lanvotia.domain.models.GetPromotionsResponse
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.checkout.checkoutinfo.CheckoutInfoEntity
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase
import kz.lanvotia.domain.usecases.GetWishlistUseCase
import kz.lanvotia.domain.usecases.cart.preorder.GetPreOrderCartContentUseCase
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.screens.main.refactor.data.mapper.ProductPlpMapper
import result.ApiResult
import result.Result2

class FavoritesViewModel(
    private val repository: CalculatorRepository,
    private val getPreOrderCartContentUseCase: GetPreOrderCartContentUseCase,
    private val getCityIdUseCase: CityDataStoreHolder,
    private val sessionManager: SessionManager,
    private val deleteFromWishlistUseCase: DeleteFromWishlistUseCase,
    private val getCartUseCase: CartRepositoryGateway,
    private val lanvotiaURLS: LanvotiaUrls,
    private val getWishListUseCase: GetWishlistUseCase,
    private val basketRepository: BasketRepository,
    addToWishlistUseCase: AddToWishlistUseCase,
    private val appManager: SnackBarController
) : ViewModel() {


    /**
     * Each result is wrapped in Event2, so observers receive every load as its own event.
     */
    val cartContentLiveData = MutableLiveData<Event2<ApiResult<CartContentEntity>>>()

    /**
     * The city id in the given entity is replaced with the one read from the city data store
     * before the use case is called.
     */
    fun getPreOrderCartContent(checkoutInfoEntity: CheckoutInfoEntity) {
        viewModelScope.launch {
            cartContentLiveData.value =
                Event2(
                    getPreOrderCartContentUseCase(
                        checkoutInfoEntity.copy(
                            cityId = getCityIdUseCase.dataStore.getCityId()
                        )
                    )
                )
        }
    }


    /**
     * The promotions result is posted to the LiveData passed in by the caller, not to a field of
     * this view model; the entity type in the request is always "product".
     */
    fun getProductPromotions(
        isRequired: Boolean?,
        sku: String?,
        brand: String?,
        categories: String?,
        isPreorder: Boolean,
        mldPromotionsResponse: MutableLiveData<Resource<List<Promotion>>>
    ) {
        viewModelScope.launch {
            val cityId = getCityIdUseCase.dataStore.getCityId()
            val response = repository.getPromotions(
                GetPromotionsRequest(
                    cityId = cityId,
                    mainEntityType = "product",
                    isRequired = isRequired,
                    sku = sku,
                    brand = brand,
                    categories = categories,
                    isPreorder = isPreorder
                )
            )
            var result: Resource<List<Promotion>>

            // A null response, or one without isSuccessful == true, becomes an ERROR resource carrying
            // the response message, which is null when the response itself is null.
            result = if (response?.isSuccessful == true) {
                // A successful response's body is cast to GetPromotionsResponse, and only its
                // promotions list is kept.
                val body = response.body as GetPromotionsResponse
                Resource(Status.SUCCESS, data = body.promotions, message = null)
            } else {
                Resource(Status.ERROR, data = null, message = response?.message)
            }

            mldPromotionsResponse.value = result
        }
    }

    /**
     * This is the same LiveData instance as cartContentLiveData, under a second name.
     */
    val productsLiveData = cartContentLiveData

    /**
     * Starts as Loading and later holds Idle for an empty wish list, Success with content, or
     * Error.
     */
    val successState: MutableState<Result2<FavoritesContent?>> = mutableStateOf(Result2.Loading())


    /**
     * Unwraps the Sku value and delegates to the String overload.
     */
    fun deleteFromWishList(sku: valuetypes.Sku, context: Context) = deleteFromWishList(sku.value, context)

    /**
     * On success the whole wish list is reloaded; on any other result nothing changes and no state
     * is updated.
     */
    fun deleteFromWishList(sku: String, context: Context) {
        viewModelScope.launch {
            val result = deleteFromWishlistUseCase(sku)

            if (result is ApiResult.Success) {
                getWishListAsync(context)
            }
        }
    }


    /**
     * Holds the current collector so that only one runs at a time; it is cancelled and replaced on
     * each call.
     */
    private var cartCombineJob: Job? = null

    // Keeps the in-cart flags of the available items in sync with the basket contents.
    private fun combineProductsWithCart() {
        cartCombineJob?.cancel()
        cartCombineJob = viewModelScope.launch {
            // combine emits only after both stateFlow and the basket LiveData have produced a
            // value, so nothing is rewritten until the basket has data.
            combine(
                stateFlow,
                basketRepository.cartLiveData.asFlow()
            ) { successResultWishListCC, basketCart ->
                when (successResultWishListCC) {
                    is Result2.Loading -> {}
                    is Result2.Idle -> {}
                    is Result2.Success -> {
                        val mappedList = mutableListOf<ProductPlpItem>()
                        // Each available item's flag is reset and then set if any basket product
                        // shares its sku; with basket skus ["A", "C"], item "C" becomes true and
                        // "A"-less item "B" false. The item is changed in place, and a copy goes
                        // into the new list.
                        for (a in successResultWishListCC.value!!.available) {
                            a.isInCart = false
                            basketCart.data?.cartProducts?.filter {
                                it.sku == a.sku
                            }?.forEach {
                                a.isInCart = true
                            }
                            mappedList.add(a.copy())
                        }

                        successState.value = Result2.Success(
                            FavoritesContent(
                                available = mappedList,
                                notAvailable = successResultWishListCC.value!!.notAvailable
                            )
                        )

                    }

                    is Result2.Error -> {}
                }
            }.collect { }

        }
    }


    fun getWishListAsync(context: Context) {
        viewModelScope.launch {

            try {

                // Restarts the collector each time this runs, including after every successful
                // delete; the previous collector is cancelled first.
                combineProductsWithCart()


                val result = getWishListUseCase()


                when (result) {
                    is ApiResult.Success -> {


                        val wishlist = result.data
                        var skuList: List<String>
                        // Any non-success cart result gives an empty sku list, so no product is
                        // marked as in the cart.
                        getCartUseCase.cartRepository.getCart(true).apply {
                            when (this) {
                                is ApiResult.Success -> {
                                    skuList = data.products?.mapNotNull { it.sku }
                                        ?: emptyList()
                                }

                                else -> {
                                    skuList = emptyList()
                                }
                            }
                        }


                        // An empty wish list sets Idle in both successState and stateFlow, which
                        // the collector ignores.
                        if (wishlist.isEmpty()) {
                            successState.value = Result2.Idle()
                            stateFlow.value = successState.value
                        } else {
                            setSuccessState(
                                context, wishlist, skuList = skuList
                            )
                        }


                    }

                    else -> {
                        // Only successState is set to Error here; stateFlow keeps its previous
                        // value.
                        successState.value = Result2.Error()
                    }
                }
            } catch (e: Exception) {

                // Only exceptions reach this branch; failed ApiResults are handled above.
                successState.value = Result2.Error()

            }


        }
    }


    /**
     * Products are split on isAvailable being exactly true or false; with A true, B false and C
     * null, A is available, B is unavailable and C appears in neither list.
     */
    private suspend fun setSuccessState(
        context: Context,
        wishLists: List<ProductCC>,
        skuList: List<String>
    ) {
        val availableFromServer = wishLists.filter { it.isAvailable == true }.map {
            // Every product here is on the wish list; isInCart is set to whether the sku is in the
            // cart; for example, skuList ["A"] gives true for sku "A" and false for "B".
            val productCC = it.copy(isInWishList = true, isInCart = skuList.any { cart ->
                it.sku == cart
            })
            // The signed-in check runs once for each available product.
            val isSignedIn = this@FavoritesViewModel.sessionManager.checkSignedIn()
            ProductPlpMapper.toProductPLP(
                productCC,
                context,
                isSignedIn,
                null
            )
        }

        val notAvailable = wishLists.filter { it.isAvailable == false }.map {
            it.copy(isInWishList = true, isInCart = skuList.any { cart ->
                it.sku == cart
            }).toUnavailableCart(
                lanvotiaURLS = lanvotiaURLS,
                inCart =  false,
                onClickAddWishList = { sku ->
                    deleteFromWishList(sku.value, context)
                }
            )

        }

        successState.value =
            Result2.Success(
                FavoritesContent(
                    available = availableFromServer,
                    notAvailable = notAvailable
                )

            )

        // Writing stateFlow wakes the cart collector, which replaces successState again with
        // in-cart flags taken from the basket rather than from skuList.
        stateFlow.value = successState.value

    }


    /**
     * Starts as Loading; the cart collector acts only on Success values and skips Loading, Idle
     * and Error.
     */
    val stateFlow = MutableStateFlow<Result2<FavoritesContent?>>(Result2.Loading())


}
