/*
 * Returns the host activity's default view-model creation extras on each call; requireActivity
 * throws if the fragment is detached.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelCreationExtrasProvider(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
