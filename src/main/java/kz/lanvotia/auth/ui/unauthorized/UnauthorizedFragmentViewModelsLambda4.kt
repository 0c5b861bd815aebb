/*
 * Supplies creation extras for the ViewModel. It uses the owner's default extras when the owner
 * implements HasDefaultViewModelProviderFactory, and CreationExtras.Empty otherwise, so a non-null
 * value is returned either way.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class UnauthorizedFragmentViewModelsLambda4(private val lazy: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val owner = lazy.value
        val extrasProducer = if (owner is HasDefaultViewModelProviderFactory) owner else null
        return if (extrasProducer != null) extrasProducer.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
