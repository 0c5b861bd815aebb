/*
 * Loads the gift-and-set promotion categories offered for a cart product, records which gift or
 * set the user picks for each promotion, and submits those picks to the cart. getGiftAndSets fills
 * the per-sku category map and clears the picks. selectGiftOrSet adds picks and raises the
 * has-selection flag. updatePromotions then sends the current picks. Every state change replaces
 * the whole map with a copy, so collectors get a new instance and the previously emitted map is
 * never mutated.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AppAnalytics as Analytics
import app.urls.LanvotiaUrls
import app.snackbar.SnackBarController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.domain.mappers.toGiftOrSetCategoryUI
import kz.lanvotia.domain.models.cartui.CartGiftOrSetUI
import kz.lanvotia.domain.models.cartui.ProductCart
import kz.lanvotia.domain.usecases.cart.AddOrUpdatePromotionInCartUseCase
import kz.lanvotia.domain.usecases.promotions.GetProductGiftsAndSetsUseCase
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import ui.cart.CartGiftAndSetCategoryUI

class GiftsAndSetsViewModel(
    private val getProductGiftsAndSetsUseCase: GetProductGiftsAndSetsUseCase,
    private val addOrUpdatePromotionUseCase: AddOrUpdatePromotionInCartUseCase,
    private val lanvotiaURLS: LanvotiaUrls,
    private val appManager: SnackBarController,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * Category lists keyed by product sku; a failed load stores an empty list for that sku, so the
     * UI can tell "no offers" from "not loaded".
     */
    private val promotionsByProductState =
        MutableStateFlow<HashMap<String, List<CartGiftAndSetCategoryUI>>>(HashMap())

    val promotionsByProduct: StateFlow<HashMap<String, List<CartGiftAndSetCategoryUI>>> =
        promotionsByProductState
            .asStateFlow()

    /**
     * Picks keyed by the promotionId given to selectGiftOrSet, so one pick per promotion; a later
     * pick replaces the earlier one.
     */
    private val selectedGiftsState = MutableStateFlow<HashMap<String, CartGiftOrSetUI>>(HashMap())
    val selectedGifts: StateFlow<HashMap<String, CartGiftOrSetUI>> =
        selectedGiftsState.asStateFlow()

    private val hasSelectedGiftsState = MutableStateFlow(false)
    val hasSelectedGifts: StateFlow<Boolean> = hasSelectedGiftsState.asStateFlow()

    /**
     * Starts true, so the screen shows loading until the first fetch finishes.
     */
    private val loadingState = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()

    suspend fun getGiftAndSets(product: ProductCart, giftOrSet: CartGiftOrSetUI?) {
        loadingState.value = true
        val response = getProductGiftsAndSetsUseCase
            .getProductGiftsFromDetails(product.sku, product.isService)

        // On success, if the passed giftOrSet's ruleId matches a loaded category, only that
        // category is kept. For example, with categories A and B loaded and giftOrSet matching B,
        // the sku maps to [B]; with no match, it maps to [A, B].
        response.on(
            onSuccess = {
                val list = it?.promotions.toGiftOrSetCategoryUI(lanvotiaURLS)
                val item = list.find { it.ruleId == giftOrSet?.ruleId }
                if (item != null) {
                    promotionsByProductState.value = HashMap(promotionsByProductState.value).apply { put(product.sku, listOf(item)) }
                } else {
                    promotionsByProductState.value = HashMap(promotionsByProductState.value).apply { put(product.sku, list) }
                }
                selectedGiftsState.value = HashMap()
            },
            onFailure = {
                promotionsByProductState.value = HashMap(promotionsByProductState.value).apply { put(product.sku, emptyList()) }
                appManager.showSnackBar(
                    it.parseErrorMessage(),
                    SnackBarType.ERROR
                )
            }
        )
        // Runs after either outcome, so loading ends and the has-selection flag drops even when
        // the fetch fails.
        loadingState.value = false
        hasSelectedGiftsState.value = false
    }

    fun selectGiftOrSet(promotionId: String, giftOrSet: CartGiftOrSetUI) {
        // Copies the map instead of mutating the held one, so StateFlow emits a new value.
        val gifts = HashMap(selectedGiftsState.value)
        gifts[promotionId] = giftOrSet
        selectedGiftsState.value = gifts
        hasSelectedGiftsState.value = gifts.isNotEmpty()
    }

    fun updatePromotions(product: ProductCart) {
        // With no picks, no request is made.
        if (selectedGifts.value.isEmpty()) return
        viewModelScope.launch {
            // Success leaves the picks in place; only a failure is reported, via an error
            // snackbar.
            val response = addOrUpdatePromotionUseCase(
                product,
                selectedGifts.value
            )
            response.on(
                onSuccess = {},
                onFailure = {
                    appManager.showSnackBar(
                        it.parseErrorMessage(),
                        SnackBarType.ERROR
                    )
                }
            )
        }
    }

}
