/*
 * Adapts a producer of an untyped value into a producer of a nullable ViewModelStoreOwner. A null
 * result passes through, and a result that is not an owner makes the cast throw.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.lifecycle.ViewModelStoreOwner

//OwnerFromProducer implements () -> ViewModelStoreOwner?
@Suppress("UNCHECKED_CAST")
class OwnerFromProducer(private val producer: () -> Any?) :
    () -> ViewModelStoreOwner? {
    override fun invoke(): ViewModelStoreOwner? {
        return producer() as ViewModelStoreOwner?
    }
}
