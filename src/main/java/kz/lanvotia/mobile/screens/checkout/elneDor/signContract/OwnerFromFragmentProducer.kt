/*
 * Exposes the fragment held by a FragmentOwner as a nullable ViewModelStoreOwner, fetching it from
 * the producer on each call.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("UNCHECKED_CAST")
//OwnerFromFragmentProducer implements () -> ViewModelStoreOwner?
class OwnerFromFragmentProducer(private val producer: FragmentOwner) :
    () -> ViewModelStoreOwner? {
    override fun invoke(): ViewModelStoreOwner? {
        return producer() as ViewModelStoreOwner?
    }
}
