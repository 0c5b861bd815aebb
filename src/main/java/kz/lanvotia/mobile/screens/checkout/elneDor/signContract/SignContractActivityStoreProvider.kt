/*
 * Hands out the host activity's ViewModelStore at call time, so view models kept there outlive the
 * fragment.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SignContractActivityStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
