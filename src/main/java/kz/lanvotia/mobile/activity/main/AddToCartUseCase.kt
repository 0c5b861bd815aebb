package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.network.api.Resource
import kz.lanvotia.domain.models.Promotion
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.screens.cart.CartActions

/** Puts [product] in the cart with the promotions chosen for it, through the app's cart actions; answers the cart. */
class AddToCartUseCase(private val cartActions: CartActions) {
    fun execute(promotions: List<Promotion>, product: ProductCC?): LiveData<Resource<Cart>> =
        cartActions.addProductWithOptions(product?.sku.orEmpty(), product?.type.orEmpty(), emptyList<Any>(), promotions, product).map { it.content }
}
