package kz.lanvotia.mobile.screens.profile.favorites

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.usecases.AddToWishlistUseCase
import kz.lanvotia.domain.usecases.DeleteFromWishlistUseCase
import result.ApiResult

/**
 * The heart on a product card: adds the product to the wish list or takes it off; a guest's product
 * is kept (in the saved state, under PREORDER_PRODUCT) while the sign-in sheets run, to be added
 * once signed in.
 */
class AddToWishListViewModel(
    val savedStateHandle: SavedStateHandle,
    private val addToWishlistUseCase: AddToWishlistUseCase,
    private val deleteFromWishlistUseCase: DeleteFromWishlistUseCase,
) : ViewModel() {

    /** The saved state's values by key. */
    val argsData: Map<String, Any?> get() = savedStateHandle.keys().associateWith { savedStateHandle.get<Any?>(it) }

    /** Keeps [product] until the guest has signed in. */
    fun storeProduct(product: ProductCC) {
        savedStateHandle[PREORDER_PRODUCT] = product
    }

    fun addToWishList(product: ProductCC) = viewModelScope.launch { addRemoveFromWishList(product, false) }

    /** Takes [product] off the wish list when it is on it, else adds it; no product, no request. */
    suspend fun addRemoveFromWishList(product: ProductCC?, isInWishList: Boolean): ApiResult<*>? {
        product ?: return null
        return if (isInWishList) {
            deleteFromWishlistUseCase(product.sku.orEmpty())
        } else {
            addToWishlistUseCase(product)
        }
    }

    companion object {
        const val PREORDER_PRODUCT = "PREORDER_PRODUCT"
    }
}
