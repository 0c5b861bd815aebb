/*
 * Loads recommended products for a props string and keeps each product's cart and wishlist flags
 * in step with the wishlist repository and the cart flow. onStart writes Idle, Empty, Success or
 * Error into a private state. productsStateFlow combines that state with the wishlist items and
 * the cart result, marks every product and emits copies. Wishlist toggles go to the add or delete
 * use cases, or, for signed-out users, out through a one-shot event channel. onAddedToCart removes
 * a sku from the cart, and onUserAuth reloads the cart.
 */
package kz.lanvotia.mobile.screens.profile.favorites.similarProducts

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cartmanager.CartManager
import app.ui.components.ProductPLP
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase
import kz.lanvotia.domain.usecases.RecommendedV2UseCase
import kz.lanvotia.mobile.screens.main.refactor.data.mapper.ProductMapper
import kz.lanvotia.mobile.screens.profile.favorites.toProductCC
import result.ApiResult
import basemodels.UIState as Result
import valuetypes.Sku
import repository.WishListRepository

class SimilarProductsViewModel(
    private val recommendedUseCase: RecommendedV2UseCase,
    private val sessionManager: SessionManager,
    private val addToWishlistUseCase: AddToWishlistUseCase,
    private val deleteFromWishlistUseCase: DeleteFromWishlistUseCase,
    private val cartManager: CartManager,
    wishListRepository: WishListRepository,
) : ViewModel() {
    /**
     * Holds Idle until onStart finishes; onStart is the only writer.
     */
    private val mutableProductsState = MutableStateFlow<Result<List<ProductPLP>>>(Result.Idle(null))

    /**
     * Any upstream error code is replaced by 0. The flow stays active for 5 seconds after the last
     * collector leaves, then restarts from Idle.
     */
    val productsStateFlow = combine(mutableProductsState, wishListRepository.items, cartManager.getCartFlow()) { result, wishList, cart ->
        when (result) {
            is Result.Error -> Result.Error(0)
            is Result.Empty -> Result.Empty()
            is Result.Idle -> Result.Idle(null)
            is Result.Success -> {
                // Flags are written onto the stored product objects themselves, so they persist in
                // mutableProductsState between emissions.
                for (product in result.value) {
                    // For a Failure or Empty cart, isInCart keeps whatever value it last had.
                    when(cart) {
                        is ApiResult.Failure, ApiResult.Empty -> {}
                        is ApiResult.Success -> product.isInCart = cart.data.products?.find { cartProduct ->
                            cartProduct.sku == product.sku
                        } != null
                    }

                    product.isInWishList = wishList.find { wishlistProduct ->
                        wishlistProduct.sku == product.sku
                    } != null
                }
                // Each emission carries copies, so later flag changes on the stored products do
                // not alter lists already emitted.
                Result.Success(result.value.map { it.copy() }.toImmutableList())
            }
        }
    }.stateIn(viewModelScope, started = WhileSubscribed(5000L), Result.Idle(null))

    /**
     * With no buffer, send suspends until the UI collects. receiveAsFlow hands each product to
     * only one collector.
     */
    private val events = Channel<ProductPLP>()
    val eventsFlow = events.receiveAsFlow()

    fun onAddToWishList(productPLP: ProductPLP) {
        viewModelScope.launch {
            // A signed-out user gets an event carrying the product instead of a wishlist change.
            if (!sessionManager.isSignedIn()) {
                events.send(productPLP)
                return@launch
            }

            // The flag set in combine picks add or delete. The repository's updated items then
            // flip the flag on the next emission.
            if (!productPLP.isInWishList) {
                addToWishlistUseCase(
                    productPLP.toProductCC()
                )
            } else {
                deleteFromWishlistUseCase(
                    productPLP.sku
                )
            }
        }
    }

    fun onAddedToCart(sku: String) {
        viewModelScope.launch {
            // An empty string means the sku was not found.
            var cartItemId = ""
            val result = cartManager.getCart(false)
            if (result is ApiResult.Success) {
                cartItemId = result.data.products?.find { cartProduct ->
                    cartProduct.sku == sku
                }?.id ?: ""
            }
            // If loading fails or the sku is not in the cart, nothing is deleted.
            if (cartItemId.isNotEmpty()) {
                cartManager.deleteProduct(listOf(cartItemId))
            }
        }
    }

    fun onStart(props: String, resourcesContext: Context) {
        viewModelScope.launch {
            when (val result = recommendedUseCase.loadRecommendations(recommendationsProvider, props, null, true)) {
                is ApiResult.Success -> {
                    // A null or empty list of recommendations shows the Empty state rather than an
                    // empty Success.
                    if (result.data.recommends.isNullOrEmpty()) {
                        mutableProductsState.value = Result.Empty()
                    } else {
                        mutableProductsState.value = Result.Success(
                            result.data.recommends.map {
                                // Signed-in status is read once per product at mapping time.
                                ProductMapper.toProductPLP(
                                    it,
                                    resourcesContext,
                                    sessionManager.isSignedIn()
                                )
                            }
                        )
                    }
                }
                is ApiResult.Failure, ApiResult.Empty -> mutableProductsState.value = Result.Error(0)
            }
        }
    }

    /**
     * Reloads the cart after sign-in and discards the result here.
     */
    fun onUserAuth() {
        viewModelScope.launch {
            cartManager.getCart(true)
        }
    }

    private val recommendationsProvider = "RECOMMENDATIONS_BLOCK_ID_PLACEHOLDER"
}
