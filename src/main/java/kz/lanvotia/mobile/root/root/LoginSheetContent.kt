/*
 * Serves as the phone-and-status callback of the login sheet: each call opens a bottom sheet from
 * the fragment that shows RegisterSheetContent for that phone.
 */
package kz.lanvotia.mobile.root.root

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showBottomSheet

internal class LoginSheetContent(
	private val fragment: Fragment,
	private val sheetState: PdsModalBottomSheetState,
	private val scope: CoroutineScope,
	private val contentSheetState: PdsModalBottomSheetState,
	private val rootFragment: RootFragment
) : Function2<String, RegisterStatus?, Unit> {

	override fun invoke(phone: String, registerStatus: RegisterStatus?) {
		// The status may be null and is forwarded as is, and repeated calls reuse the same sheet
		// and content states.
		fragment.showBottomSheet(sheetState) {
			RegisterSheetContent(phone, registerStatus, sheetState, scope, contentSheetState, rootFragment)
		}
	}
}
