package kz.lanvotia.cart.recommendation.viewmodel

import addproduct.AddProductParams
import analytics.CartNewAnalytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cartitem.toCartItem
import cartmanager.CartManager
import colormapping.toColor
import extensions.toIntOrZero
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
import kz.lanvotia.cart.recommendation.ui.parseMerchantProduct
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase
import kz.lanvotia.mobile.pixeldesignsystem.distinctByText
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import outcome.RecommendationOutcome
import productid.ProductId
import recommendations.GetRecommendationsUseCase
import app.recommendation2.RecommendedProductUI
import app.recommendation2.RecommendedProductsCategoriesWrapperUI
import app.recommendation2.RecommendedStickerMapper
import recommendextensions.getProductType
import recommendextensions.getRecommendedStickers
import recommendextensions.hasGift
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
     * This starts with the EMPTY list until the first outcome is collected.
     */
    private val _recommendations =
        MutableStateFlow<List<RecommendedProductsCategoriesWrapperUI>>(RecommendedProductsCategoriesWrapperUI.EMPTY)
    val recommendationsFlow = _recommendations.asStateFlow()

    private val retryTrigger = RetryTrigger()

    private var loadJob: Job? = null

    /**
     * A rendezvous channel makes send suspend until a collector receives, so the add-to-cart event
     * waits for the UI instead of being buffered.
     */
    private val addToCartChannel = Channel<Unit>(Channel.RENDEZVOUS)
    val addToCartFlow = addToCartChannel.receiveAsFlow()

    /**
     * A buffered channel lets wishlist events queue up while no collector is active.
     */
    private val wishlistChannel = Channel<Pair<ProductCC, Boolean>>(Channel.BUFFERED)
    val wishlistFlow = wishlistChannel.receiveAsFlow()

    private suspend fun isUserLoggedIn(): Boolean {
        val token = sessionManager.fetchAccessToken()
        return token.isNotEmpty()
    }

    /**
     * The branch flags are fixed locals, so only the cart branch runs and productId and productIds
     * are unused by it.
     */
    fun loadRecommendations() {
        // Cart recommendations, with products already in the cart hidden
        val productId = ""
        val productIds = emptyList<String>()
        val fromCart = true
        val hideInCart = true

        // A new load replaces any running one, so two collections never write to the same state at
        // once.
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
                            categoryTitle = response.result?.title.orEmpty(),
                            products = response.result?.recommends?.map { product ->

                                val price = RecommendedProductUI.Price(
                                    price = product.price.toInt(),
                                    discountPrice = product.oldPrice?.toInt(),
                                )
                                // Wishlist and cart membership come from the ID sets in the same
                                // outcome, so every product in one category is checked against one
                                // snapshot.
                                val isInWishlist = product.productId in response.wishlistIds

                                val isInCart = product.productId in response.cartIds

                                val hasGift = product.hasGift()

                                val rating = RecommendedProductUI.Rating(
                                    rating = (product.rating.toIntOrZero()) / 20.0,
                                    reviewsCount = product.reviewCount.toIntOrZero()
                                )

                                val stickers = RecommendedStickerMapper.mapToStickers(
                                    product.getRecommendedStickers()
                                )
                                    .distinctByText().toImmutableList()

                                val type = product.params.getProductType()
                                val merchantType = product.params.parseMerchantProduct()


                                val colorUi = product.toColor()

                                val recommendedProductDetailsUI = RecommendedProductDetailsUI(
                                    sku = ProductId(product.productId),
                                    type = type,
                                    color = RecommendedProductDetailsUI.Color(
                                        id = colorUi.id,
                                        title = colorUi.title,
                                        key = colorUi.key,
                                        hex = colorUi.hex
                                    ),
                                    brand = RecommendedProductDetailsUI.Brand(
                                        id = product.brand,
                                        name = product.brand
                                    ),
                                    name = product.productName,
                                    price = product.price,
                                    regular_price = product.oldPrice.toString(),
                                    merchant = merchantType,
                                    product_code = product.categoryIds?.toImmutableList(),
                                    image = product.imageUrl,
                                    reesBlockId = product.blockId,
                                    priceUsd = product.priceUsd,
                                    accessory = product.accessory,
                                )
                                RecommendedProductUI(
                                    title = product.productName,
                                    images = listOf(product.imageUrl).toImmutableList(),
                                    price = price,
                                    isInWishlist = isInWishlist,
                                    isInCart = isInCart,
                                    hasGift = hasGift,
                                    rating = rating,
                                    stickerBadges = stickers,
                                    details = recommendedProductDetailsUI
                                )
                            }
                                .orEmpty()
                                .filterNot { hideInCart && it.isInCart }
                                .toImmutableList()
                        )
                    }
                }
        }
    }


    fun onAddToCartClicked(recommendedProduct: RecommendedProductDetailsUI) {
        viewModelScope.launch {
            val result = cartManager.addToCart(
                AddProductParams(
                    AddProductParams.ProductParams(
                        id = recommendedProduct.sku,
                        type = recommendedProduct.type.orEmpty(),
                    )
                )
            )

            if (result is ApiResult.Success) {
                val productCC = recommendedProduct.toProductCC()
                cartNewAnalytics.trackAddToCart(
                    product = productCC.toCartItem(),
                    merchantType = MerchantType.LANVOTIA,
                    reesBlockId = productCC.reesBlockId,
                )
                // The event is sent only after analytics is tracked, and it may suspend this
                // coroutine until the UI collects it.
                addToCartChannel.send(Unit)
            }

            // As with the wishlist, only HTTP errors reach the snackbar, and a success with no
            // error sends no message.
            if (result is ApiResult.Failure.HttpError) {
                appManager.showSnackBar(
                    message = result.parseErrorMessage(),
                    type = SnackBarType.ERROR,
                )
            }
        }
    }

    fun onWishlistClicked(productCC: ProductCC, isInWishlist: Boolean) {
        viewModelScope.launch {
            // Login is judged only by a non-empty access token.
            val isLoggedIn = isUserLoggedIn()
            if (isLoggedIn) {
                viewModelScope.launch {
                    val result = when {
                        // The flag is the current state, so false means add and true means remove.
                        !isInWishlist -> addToWishlistUseCase.addToWishlist(productCC)
                        else -> deleteFromWishlistUseCase.deleteFromWishlist(
                            productId = ProductId(productCC.sku.orEmpty())
                        )
                    }
                    // Only HTTP errors show a message; other failures pass without feedback.
                    if (result is ApiResult.Failure.HttpError) {
                        appManager.showSnackBar(
                            message = result.parseErrorMessage(),
                            type = SnackBarType.ERROR,
                        )
                    }
                }
            } else {
                // A user who is not logged in gets the product and its current wishlist state
                // passed to the UI instead of a server call.
                wishlistChannel.send(Pair(productCC, isInWishlist))
            }
        }
    }
}
