/*
 * Function object that simply calls the wrapped onClick callback when invoked.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

class NotificationCenterClickAction(
    private val onClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
