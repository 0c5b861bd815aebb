/*
 * A Function0 callback that navigates the fragment to the stories destination, passing no
 * arguments.
 */
package kz.lanvotia.mobile.root.root

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

class RootContentStories(
    private val fragment: RootFragment
):Function0<Unit> {

    override fun invoke() {
        fragment.findNavController().navigate(R.id.nav_stories)
    }

}
