/*
 * Produces view-model creation extras by resolving the lazy owner only when invoked, so the owner
 * need not exist when this object is built.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras

//LazyOwnerExtrasCopy implements () -> ViewModelExtras
class LazyOwnerExtrasCopy(private val owner: Lazy<Any?>) : () -> ViewModelExtras{
    override fun invoke(): ViewModelExtras {
        // A null owner falls to the else branch and returns empty extras. A non-null value that is
        // not a ViewModelStoreOwner makes this cast throw.
        return when (val currentOwner = owner.value as ViewModelStoreOwner?) {
            is HasDefaultViewModelProviderFactory -> {
                currentOwner.defaultViewModelCreationExtras
            }
            else -> {
                ViewModelExtras.Empty
            }
        }
    }
}
