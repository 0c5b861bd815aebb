/*
 * Returns the store of the lazily resolved owner, so created ViewModels live and are cleared with
 * that owner.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class UnauthorizedFragmentViewModelsLambda3(private val lazy: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
