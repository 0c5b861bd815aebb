/*
 * A Function0 callback that opens the search destination with a bundle whose "fromMain" boolean is
 * true.
 */
package kz.lanvotia.mobile.root.root

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

class RootContentSearch(
    private val fragment: RootFragment
):Function0<Unit> {

    override fun invoke() {
        fragment.findNavController().navigate(
            R.id.nav_search,
            bundleOf("fromMain" to true)
        )
    }
}
