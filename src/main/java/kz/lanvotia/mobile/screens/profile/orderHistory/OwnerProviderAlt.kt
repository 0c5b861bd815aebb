/*
 * Turns a fragment supplier into a ViewModelStoreOwner supplier, returning whatever fragment the
 * supplier yields on each call.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class OwnerProviderAlt(private val provider: () -> Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
