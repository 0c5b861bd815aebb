/*
 * Handles a fragment result by running the session check in the fragment's lifecycle scope, so the
 * work ends with that lifecycle. The key and bundle are never read.
 */
package kz.lanvotia.mobile.root.root

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R.id as ViewIds
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet

class RootFragmentResultListener(private val rootFragment: RootFragment) : Function2<String, Bundle, Unit> {

	override fun invoke(key: String, bundle: Bundle) {
		rootFragment.lifecycleScope.launch {
			val isUserLoggedInWithNewSession = rootFragment.viewModel.sessionManager.checkSignedIn()
			// Signed in: start the session and open the bonuses screen; otherwise ask to log in first.
			if (isUserLoggedInWithNewSession) {
				rootFragment.viewModel.sessionManager.startSession()
				rootFragment.findNavController().navigate(ViewIds.nav_super_app_bonuses)
			} else {
				// Each result for a user who is not signed in builds fresh states for the login
				// sheet and for the sheet it opens next, and both skip the half-expanded step.
				val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
				val contentSheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
				rootFragment.showBottomSheet(sheetState) {
					// rootFragment is passed twice: once as the Fragment that shows sheets and
					// once as the RootFragment.
					LoginBottomSheetContent(
						sheetState,
						rootFragmentLambda,
						rootFragment,
						contentSheetState,
						rootFragment
					)
				}
			}
		}
	}

}
