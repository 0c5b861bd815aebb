package kz.lanvotia.mobile.screens.productDetails.promotions

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.api.Resource
import cartpromotions.CartPromotions
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.mobile.model.data.BasketRepository

/** The add-to-cart flow's last step: puts the chosen promotions on the cart; [cartState] holds the cart it answers. */
class AddToCartViewModel(private val basketRepository: BasketRepository) : ViewModel() {
    val cartState = mutableStateOf<Resource<Cart>?>(null)

    fun preparePromotions(cartPromotions: CartPromotions, promotions: List<Promotion>) {
        cartState.value = Resource.loading()
        viewModelScope.launch {
            cartState.value = if (basketRepository.addCartPromotionToCart(promotions)) basketRepository.loadCart() else Resource.error()
        }
    }
}
