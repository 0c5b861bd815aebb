/*
 * Supplies creation extras for a ViewModel lookup, resolving the lazily held owner only when
 * called.
 */
package kz.lanvotia.mobile.root.root

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

	override fun invoke(): CreationExtras {
		val actualOwner = owner.value
		// Owners without a default factory yield empty extras rather than failing.
		if (actualOwner is HasDefaultViewModelProviderFactory) {
			return actualOwner.defaultViewModelCreationExtras
		}
		return CreationExtras.Empty
	}
}
