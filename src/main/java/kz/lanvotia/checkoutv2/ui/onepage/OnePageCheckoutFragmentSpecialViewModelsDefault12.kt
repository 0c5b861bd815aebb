/*
 * Calls ownerProducer again on every invocation and returns its owner without caching it.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.lifecycle.ViewModelStoreOwner

class OnePageCheckoutFragmentSpecialViewModelsDefault12(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
