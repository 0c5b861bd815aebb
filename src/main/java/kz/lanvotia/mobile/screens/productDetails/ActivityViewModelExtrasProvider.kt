/*
 * Returns the host activity's default CreationExtras on each call; requireActivity throws when the
 * fragment is not attached.
 */
package kz.lanvotia.mobile.screens.productDetails

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProvider(private val fragment: Fragment) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
