/*
 * Composable lambda that shows the log-out confirmation bottom sheet with the given sheet state.
 * Confirming runs ProfileFragmentShowLogOutDialog11, which starts the log-out chain: the use case
 * first, then the local cleanup and navigation.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.screens.profile.userProfile.LogOutAlertBottomSheet

class ProfileFragmentShowLogOutDialog1(
    private val sheetState: PdsModalBottomSheetState,
    private val fragment: ProfileFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LogOutAlertBottomSheet(
            state = sheetState,
            logOut = ProfileFragmentShowLogOutDialog11(fragment)
        )
    }
}
