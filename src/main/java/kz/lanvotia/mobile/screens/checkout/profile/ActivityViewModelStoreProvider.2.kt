/*
 * Each call returns the hosting activity's view-model store, and requireActivity throws when no
 * activity is attached.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
