/*
 * Delegates each call to the wrapped provider and adds no caching.
 */
package kz.lanvotia.mobile.root.root

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val provider: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner>{
	override fun invoke(): ViewModelStoreOwner {
		return provider.invoke()
	}
}
