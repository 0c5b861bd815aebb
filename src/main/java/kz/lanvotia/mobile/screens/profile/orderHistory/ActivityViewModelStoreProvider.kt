/*
 * Gives the host activity's view-model store, so view models fetched through it live in the
 * activity scope.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
