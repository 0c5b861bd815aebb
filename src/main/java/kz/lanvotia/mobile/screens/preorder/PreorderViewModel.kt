package kz.lanvotia.mobile.screens.preorder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kz.lanvotia.domain.models.products.ProductCC

/**
 * Keeps the preorder product a list screen is adding under "PREORDER_PRODUCT" in its saved state, so
 * that the add can go on after sign-in or a result comes back (screens read the key themselves).
 */
class PreorderViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    fun setProduct(productCC: ProductCC) {
        savedStateHandle[PREORDER_PRODUCT] = productCC
    }

    fun addPreorderProduct(productCC: ProductCC) = setProduct(productCC)

    private companion object {
        const val PREORDER_PRODUCT = "PREORDER_PRODUCT"
    }
}
