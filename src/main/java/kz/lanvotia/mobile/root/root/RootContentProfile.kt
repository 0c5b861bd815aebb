package kz.lanvotia.mobile.root.root

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

class RootContentProfile(
    private val fragment: RootFragment
):Function0<Unit> {

    /**
     * The saved login type is cleared first; the signed-in session stays, so the profile screen
     * opens with it.
     */
    override fun invoke() {
        fragment.viewModel.sessionManager.resetSession()
        fragment.findNavController().navigate(R.id.rootProfileFragment)
    }

}
