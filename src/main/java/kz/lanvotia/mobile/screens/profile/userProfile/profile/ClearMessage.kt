/*
 * Resets messageFlow to a false flag with empty text when run as a no-argument callback.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

internal class ClearMessage(
    private val fragment: ProfileFragment
) : Function0<Unit> {

    override fun invoke() {
        this.fragment.profileViewModel.messageFlow.value = Pair(false, "")
    }
}
