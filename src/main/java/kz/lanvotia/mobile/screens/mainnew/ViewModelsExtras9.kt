/*
 * Lazily resolves a store owner and returns its default view model creation extras, or empty
 * extras when the owner has no default factory.
 */
package kz.lanvotia.mobile.screens.mainnew

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class ViewModelsExtras9(private val lazy: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    val factory = lazy.value as? HasDefaultViewModelProviderFactory
    return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
  }
}
