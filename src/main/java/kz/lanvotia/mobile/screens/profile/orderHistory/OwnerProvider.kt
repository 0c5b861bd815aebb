/*
 * Adapts a fragment supplier into a ViewModelStoreOwner supplier, calling the supplier afresh on
 * every invoke.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val provider: () -> Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
