/*
 * Each call returns the hosting activity's default view-model factory, read fresh each time, and
 * throws if no activity is attached.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityDefaultFactoryProvider2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
