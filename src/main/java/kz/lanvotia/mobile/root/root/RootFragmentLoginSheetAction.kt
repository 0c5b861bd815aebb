/*
 * Callback that hides two modal bottom sheets, each in its own coroutine scope, and then navigates
 * the fragment to nav_super_app_bonuses.
 */
package kz.lanvotia.mobile.root.root

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

class RootFragmentLoginSheetAction(
    private val scope: CoroutineScope,
    private val secondScope: CoroutineScope,
    private val sheetState: PdsModalBottomSheetState,
    private val secondSheetState: PdsModalBottomSheetState,
    private val fragment: RootFragment
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
        secondScope.launch {
            secondSheetState.hide()
        }
        // The launch calls return without waiting for hide to finish, so navigation can start
        // while both sheets are still closing.
        fragment.findNavController().navigate(
            R.id.nav_super_app_bonuses
        )
    }
}
