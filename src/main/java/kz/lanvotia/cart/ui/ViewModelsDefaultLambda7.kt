/*
 * Supplies the store owner by calling the wrapped ViewModelsDefaultLambda6, so the owner is that
 * same fragment.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsDefaultLambda7 (private val ownerProducer: ViewModelsDefaultLambda6): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
