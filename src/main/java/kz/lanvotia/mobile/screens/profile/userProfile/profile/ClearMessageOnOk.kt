/*
 * Does the same messageFlow reset as ClearMessage; ProfileDialogContent uses it as its OK button
 * handler.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

internal class ClearMessageOnOk(
    private val fragment: ProfileFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.profileViewModel.messageFlow.value = Pair(false, "")
    }
}
