package kz.lanvotia.mobile.root.root

import androidx.navigation.fragment.findNavController
import kz.lanvotia.mobile.R

class RootContentProfile(
    private val fragment: RootFragment
):Function0<Unit> {

    /**
     * The session is cleared first, so the profile screen opens without a session.
     */
    override fun invoke() {
        fragment.viewModel.sessionManager.resetSession()
        fragment.findNavController().navigate(R.id.rootProfileFragment)
    }

}
