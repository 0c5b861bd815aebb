/*
 * Sets messageFlow to a true flag with the no_iin string resource, the opposite of the clearing
 * callbacks.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import kz.lanvotia.mobile.R

internal class ShowNoIinMessage(
    private val fragment: ProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        this.fragment.profileViewModel.messageFlow.value = Pair(true, fragment.getString(R.string.no_iin))
    }
}
