package kz.lanvotia.mobile.screens.cart

import androidx.lifecycle.MutableLiveData
import app.network.api.Resource
import event.Event
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.analytics.Screen
import kotlinx.coroutines.Job

interface CartActions {

    /**
     * The returned Job is used as-is; the needles flag decides which changes are observed.
     */
    fun observeCartChanges(needles: Boolean): Job

    fun loadProducts(items: List<*>?): MutableLiveData<*>

    /**
     * Only productSku and productType are required; the defaults let callers add a product with no
     * options, promotions or screen source.
     */
    fun addProductWithOptions(
        productSku: String,
        productType: String,
        options: List<*>? = emptyList<Any>(),
        detailsPromotions: List<*>? = null,
        product: ProductCC? = null,
        screen: Screen? = null,
        productIds: String? = null
    ): MutableLiveData<Event<Resource<Cart>>>

    fun deleteProducts(items: List<*>?): MutableLiveData<*>

    /**
     * The action says which BasketOperation to apply to the item at the given quantity and service
     * point.
     */
    fun changeCartItem(
        productId: String,
        cityId: String,
        servicePointId: String,
        optionIds: List<*>?,
        quantity: Int,
        deps: List<*>?,
        item: ProductCC?,
        action: BasketOperation
    ): MutableLiveData<*>

    fun addProductToCart(
        productId: String,
        cityId: String,
        product: ProductCC
    ): MutableLiveData<*>

    /** changeCartItem under the names the favourites' actions use. */
    fun updateQuantity(sticker: String, slot: String, subscription: String, params: List<*>?, quantity: Int, gifts: List<Any>?, actionSticker: ProductCC?, action: BasketOperation) =
        changeCartItem(sticker, slot, subscription, params, quantity, gifts, actionSticker, action)

    /** Removes the cart line [slot]: its quantity goes to 0. */
    fun removeFromCart(slot: String, crcl: String, actionSticker: ProductCC?) =
        changeCartItem(crcl, slot, actionSticker?.type.orEmpty(), null, 0, emptyList<Any>(), actionSticker, BasketOperation.DECREMENT)
}
