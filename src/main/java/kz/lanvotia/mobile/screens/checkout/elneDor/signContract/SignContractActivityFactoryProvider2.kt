/*
 * Returns the host activity's default view-model factory, looked up on every call; fails if the
 * fragment has no activity yet.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SignContractActivityFactoryProvider2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
