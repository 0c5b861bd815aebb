/*
 * Adapts an untyped supplier into one returning ViewModelStoreOwner, casting each result and
 * throwing ClassCastException on mismatch.
 */
package kz.lanvotia.mobile.screens.checkout.successpage

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val provider: () -> Any,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
