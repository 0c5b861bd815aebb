/*
 * Returns the owner's ViewModelStore, resolving the lazy owner on the first call and reusing it
 * after that.
 */
package kz.lanvotia.mobile.root.root

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore>{
	override fun invoke(): ViewModelStore {
		return owner.value.viewModelStore
	}
}
