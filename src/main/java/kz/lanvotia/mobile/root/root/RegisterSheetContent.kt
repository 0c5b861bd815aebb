/*
 * Builds the OTP sheet for one phone number. The number is formatted once and shown both as the
 * screen's number and in the hint below it. Received codes go to a RootFragmentLoginSheetAction.
 */
package kz.lanvotia.mobile.root.root

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import formatting.PhoneFormatter
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.auth.domain.usecases.RegisterStatus
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
internal fun RegisterSheetContent(
	phone: String,
	registerStatus: RegisterStatus?,
	sheetState: PdsModalBottomSheetState,
	scope: CoroutineScope,
	contentSheetState: PdsModalBottomSheetState,
	rootFragment: RootFragment,
) {
	// Two scopes reach the action: the caller's scope and this composable's own scope, which is
	// cancelled when the sheet leaves composition.
	val coroutineScope = rememberCoroutineScope()
	val formattedPhone = PhoneFormatter.format(phone)
	AuthOtpBottomSheetScreen(
		phoneNumber = formattedPhone,
		isScroll = false,
		onReceiveOTP = RootFragmentLoginSheetAction(scope, coroutineScope, contentSheetState, sheetState, rootFragment),
		sheetState = sheetState,
		modifier = Modifier.fillMaxWidth(),
		content = { PhoneHintContent(phone = formattedPhone) },
		header = { RootFragmentLoginSheetContent(sheetState)() }
	)
}
