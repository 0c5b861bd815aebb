/*
 * Calls getBonus on the profile view model when run as a no-argument callback.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

internal class RefreshBonus(
    private val fragment: ProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.profileViewModel.getBonus()
    }
}
