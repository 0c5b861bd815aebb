/*
 * Each call returns the hosting activity's default view-model creation extras, and requireActivity
 * throws if the fragment is detached.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasProvider(private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
