/*
 * Returns the host activity's default ViewModelProvider.Factory, read anew at each call; throws if
 * the fragment is detached.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
