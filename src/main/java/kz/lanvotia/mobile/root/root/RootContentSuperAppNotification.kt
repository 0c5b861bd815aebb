/*
 * A Function0 callback that navigates the fragment to the super app notification destination,
 * passing no arguments.
 */
package kz.lanvotia.mobile.root.root

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

class RootContentSuperAppNotification(
    private val fragment: RootFragment
):Function0<Unit> {

    override fun invoke() {
        fragment.findNavController().navigate(R.id.nav_super_app_notification)
    }
}
