/*
 * Keeps the cart screen's recommendation blocks and handles two actions on a recommended product:
 * adding it to the cart and toggling it in the wish list. loadRecommendations collects a flow of
 * outcomes from the use case, maps each outcome to a titled category of products, and replaces the
 * whole list in a StateFlow on every emission. A cart add goes through the cart manager. On
 * success it records analytics and signals the UI through a channel, and on an HTTP error it shows
 * a snackbar. A wish-list click first checks for a stored access token, then either calls the add
 * or delete use case or hands the product to the UI through a second channel.
 */
package kz.lanvotia.cart.recommendation.viewmodel

import params.AddProductParams
import analytics.CartNewAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import mapper.toAnalyticsProduct
import cartmanager.CartManager
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.api.RetryTrigger
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.cart.recommendation.model.RecommendedProductDetailsUI
import kz.lanvotia.cart.recommendation.model.toProductCC
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import recommendations.RecommendationOutcome
import recommendations.GetRecommendationsUseCase
import app.recommendation2.RecommendedProductsCategoriesWrapperUI
import app.mapping.toRecommendedProducts
import result.ApiResult
import app.snackbar.SnackBarController

class RecommendationsViewModel(
    private val getRecommendationsUseCase: GetRecommendationsUseCase,
    private val appManager: SnackBarController,
    private val cartManager: CartManager,
    private val deleteFromWishlistUseCase: DeleteFromWishlistUseCase,
    private val addToWishlistUseCase: AddToWishlistUseCase,
    private val sessionManager: SessionManager,
    private val cartNewAnalytics: CartNewAnalytics,
) : ViewModel() {

    /**
     * Starts from the empty categories so collectors have a value before the first load. Each
     * emission replaces the list as a whole, never patches it.
     */
    private val _recommendations =
        MutableStateFlow<List<RecommendedProductsCategoriesWrapperUI>>(RecommendedProductsCategoriesWrapperUI.emptyCategories)
    val recommendationsFlow = _recommendations.asStateFlow()

    /**
     * Passed to the use case on every load, so every request from this view model shares the same
     * trigger object.
     */
    internal val retryTrigger = RetryTrigger()

    /**
     * Holds the running collection so that a new load can cancel it. Without this, two collectors
     * could both write the recommendations state in turn.
     */
    private var loadJob: Job? = null

    /**
     * Rendezvous means send suspends until a collector takes the event. receiveAsFlow delivers
     * each event to one collector only, not to all of them.
     */
    private val addToCartChannel = Channel<Unit>(Channel.RENDEZVOUS)
    val addToCartFlow = addToCartChannel.receiveAsFlow()

    /**
     * Buffered, so send returns at once while the buffer has room, even if no one is collecting
     * yet.
     */
    private val wishlistChannel = Channel<Pair<ProductCC, Boolean>>(Channel.BUFFERED)
    val wishlistFlow = wishlistChannel.receiveAsFlow()

    /**
     * The user counts as logged in only when the fetched token is non-empty. No request is made to
     * check it.
     */
    private suspend fun isUserLoggedIn(): Boolean {
        val token = sessionManager.fetchAccessToken()
        return token.isNotEmpty()
    }

    fun loadRecommendations() {
        // Cart recommendations, with products already in the cart hidden
        val productId = ""
        val productIds = emptyList<String>()
        val fromCart = true
        val hideInCart = true

        loadJob?.cancel()

        loadJob = viewModelScope.launch {
            val recommendations = if (fromCart) {
                getRecommendationsUseCase.cartRecommendations(retryTrigger, this)
            } else {
                getRecommendationsUseCase.productRecommendations(retryTrigger, productId, productIds)
            }
            recommendations
                .collectLatest { recommendationOutcome: List<RecommendationOutcome> ->
                    _recommendations.value = recommendationOutcome.map { response ->
                        RecommendedProductsCategoriesWrapperUI(
                            categoryTitle = response.recommendResult?.title.orEmpty(),
                            // A block's products as core maps them (price, rating, stickers, type,
                            // merchant, colour), marked by the skus of the cart and of the wish list
                            // in the same outcome.
                            products = response.recommendResult?.recommends.toRecommendedProducts(
                                cartProductList = response.productNames.toSet(),
                                wishList = response.wishListSkus.toSet(),
                            )
                                .filterNot { hideInCart && it.isInCart }
                                .toImmutableList()
                        )
                    }
                }
        }
    }


    fun onAddToCartClicked(recommendedProduct: RecommendedProductDetailsUI) {
        viewModelScope.launch {
            val result = cartManager.addProductToCart(
                AddProductParams(
                    AddProductParams.Product(
                        sku = recommendedProduct.sku.value,
                        type = recommendedProduct.type.orEmpty(),
                    )
                )
            )

            // Success and HTTP error are checked separately, so any other failure ends silently
            // with no snackbar.
            if (result is ApiResult.Success<*>) {
                val productCC = recommendedProduct.toProductCC()
                // Analytics is recorded before the UI is signalled. The send below may suspend
                // until the UI collects it.
                cartNewAnalytics.trackCartItem(
                    item = productCC.toAnalyticsProduct(),
                    type = MerchantType.LANVOTIA,
                )
                addToCartChannel.send(Unit)
            }

            if (result is ApiResult.Failure.HttpError) {
                appManager.showSnackBar(
                    text = result.parseErrorMessage(),
                    type = SnackBarType.ERROR,
                )
            }
        }
    }

    fun onWishlistClicked(productCC: ProductCC, isInWishlist: Boolean) {
        viewModelScope.launch {
            val isLoggedIn = isUserLoggedIn()
            if (isLoggedIn) {
                viewModelScope.launch {
                    // isInWishlist is the current state: false adds the whole product, true
                    // deletes it by its sku.
                    val result = when {
                        !isInWishlist -> addToWishlistUseCase(productCC)
                        else -> deleteFromWishlistUseCase(productCC.sku.orEmpty())
                    }
                    if (result is ApiResult.Failure.HttpError) {
                        appManager.showSnackBar(
                            text = result.parseErrorMessage(),
                            type = SnackBarType.ERROR,
                        )
                    }
                }
            } else {
                // Nothing is changed for a guest. The product and its current flag go to whoever
                // collects wishlistFlow.
                wishlistChannel.send(Pair(productCC, isInWishlist))
            }
        }
    }
}
