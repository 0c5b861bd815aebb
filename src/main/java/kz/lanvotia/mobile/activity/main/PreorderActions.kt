package kz.lanvotia.mobile.activity.main

import androidx.lifecycle.MutableLiveData
import app.network.api.Resource
import kz.lanvotia.domain.models.cart.Cart
import kz.lanvotia.domain.models.products.ProductCC

/** What the screens call on the activity's pre-order callback (MainActivityViewModel.preorderActions). */
interface PreorderActions {

    /** Prepares a pre-order of [product] with the chosen [promotions]; the returned live data gets the pre-order's cart. */
    fun addPreOrder(promotions: List<Any>, product: ProductCC?): MutableLiveData<Resource<Cart>>
}
