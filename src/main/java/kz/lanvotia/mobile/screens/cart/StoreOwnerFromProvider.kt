/*
 * Casts the store-owner provider's Any result to ViewModelStoreOwner, which throws
 * ClassCastException if the object is not one.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerFromProvider(
    private val provider: FragmentStoreOwnerProvider
) {
    operator fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
