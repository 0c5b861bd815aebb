/*
 * Returns the host activity's default view-model creation extras, looked up only when invoked;
 * fails if the fragment is detached.
 */
package kz.lanvotia.mobile.screens.checkout.elneDor.signContract

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class SignContractActivityExtrasProvider(
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
