/*
 * Hands out the view-model store of the lazily resolved owner. The owner must be a non-null
 * ViewModelStoreOwner, or the cast throws.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

//LazyOwnerStoreCopy implements () -> ViewModelStore
class LazyOwnerStoreCopy(private  val owner: Lazy<Any?>): () -> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
