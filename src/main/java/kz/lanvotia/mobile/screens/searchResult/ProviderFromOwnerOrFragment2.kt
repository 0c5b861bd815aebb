/*
 * Picks the view-model factory at call time: the lazy owner's default factory if the owner has
 * one, otherwise the fragment's own default factory.
 */
package kz.lanvotia.mobile.screens.searchResult

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ProviderFromOwnerOrFragment2(val fragment: Fragment, val owner: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading owner.value forces the lazy owner's creation on the first call.
    return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
  }
}
