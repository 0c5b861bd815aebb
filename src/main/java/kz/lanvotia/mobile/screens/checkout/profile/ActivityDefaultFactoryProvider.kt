/*
 * Each call returns the hosting activity's default view-model factory, and requireActivity throws
 * if the fragment has no activity.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityDefaultFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
