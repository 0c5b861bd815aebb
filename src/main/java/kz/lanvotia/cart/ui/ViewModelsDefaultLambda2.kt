/*
 * Supplies the store owner by calling the wrapped ViewModelsDefaultLambda1, so the owner is that
 * same fragment.
 */
package kz.lanvotia.cart.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsDefaultLambda2 (private val ownerProducer: ViewModelsDefaultLambda1): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
