package kz.lanvotia.mobile.screens.cart

import androidx.lifecycle.MutableLiveData
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.mobile.analytics.Screen
import app.threading.n1_2

interface CartActions {

    /**
     * The returned n1_2 is used as-is; the needles flag decides which changes are observed.
     */
    fun observeCartChanges(needles: Boolean): n1_2

    fun loadProducts(items: List<*>?): MutableLiveData<*>

    /**
     * Only productId and cityId are required; the defaults let callers add a product with no
     * options, dependencies or screen source.
     */
    fun addProductWithOptions(
        productId: String,
        cityId: String,
        items: List<*> = emptyList<Any>(),
        deps: List<*>? = null,
        item: ProductCC? = null,
        type: Screen? = null,
        productIds: String? = null
    ): MutableLiveData<*>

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
}
