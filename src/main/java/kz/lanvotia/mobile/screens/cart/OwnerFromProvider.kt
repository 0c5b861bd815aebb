/*
 * Casts the provider's Any result to ViewModelStoreOwner, which throws ClassCastException if the
 * object is not one.
 */
package kz.lanvotia.mobile.screens.cart

import androidx.lifecycle.ViewModelStoreOwner

class OwnerFromProvider(
    private val provider: FragmentOwnerProvider
) {
    operator fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
