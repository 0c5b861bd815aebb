/*
 * Shows the login sheet screen with horizontal padding, using the caller's composable as the
 * header and a LoginSheetContent as the OTP callback.
 */
package kz.lanvotia.mobile.root.root

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import kz.lanvotia.auth.ui.loginbottomsheet.LoginBottomSheetScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
fun LoginBottomSheetContent(
	sheetState: PdsModalBottomSheetState,
	content: @Composable () -> Unit,
	fragment: Fragment,
	contentSheetState: PdsModalBottomSheetState,
	rootFragment: RootFragment
) {
	val coroutineScope = rememberCoroutineScope()
	// The sheet states swap roles here: LoginSheetContent opens contentSheetState as its own sheet
	// and keeps sheetState, the login sheet, as its content state.
	LoginBottomSheetScreen(
		modalBottomSheetState = sheetState,
		modifier = Modifier.padding(horizontal = 16.dp),
		showOtp = LoginSheetContent(fragment, contentSheetState, coroutineScope, sheetState, rootFragment),
		header = content
	)
}
