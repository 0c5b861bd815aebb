/*
 * Composes the OTP bottom sheet for the fragment. It passes in the view model's phone, the
 * fragment's unregistered-user flag and a callback object that opens the sheet and starts the
 * follow-up work.
 */
package kz.lanvotia.auth.ui.unauthorized

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kz.lanvotia.auth.ui.unauthorized.compose.AuthOtpBottomSheetScreen
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
internal fun UnauthorizedFragmentNavigateToOTPScreen1(f: UnauthorizedFragment, sheetState: PdsModalBottomSheetState) {
    // This scope is tied to the composition, so a coroutine launched by the callback is cancelled
    // if this content leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val modifier = Modifier.fillMaxSize()

    AuthOtpBottomSheetScreen(
        f.unauthorizedViewModel.phone,
        f.isUnregisteredUserFlow,
        UnauthorizedFragmentNavigateToOTPScreen11(f, coroutineScope, sheetState),
        sheetState,
        modifier
    )
}
