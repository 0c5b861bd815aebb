/*
 * Adapts FragmentSupplierForFactory into a ViewModelStoreOwner supplier, calling it on each
 * invocation.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.lifecycle.ViewModelStoreOwner

    class OwnerStoreProviderAlt(private val ownerProvider: FragmentSupplierForFactory) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProvider()
}
