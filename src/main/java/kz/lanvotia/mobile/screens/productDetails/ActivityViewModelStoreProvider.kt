/*
 * Returns the host activity's ViewModelStore at call time; requireActivity throws when the
 * fragment is detached.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
