/*
 * A callback handed to the OTP sheet screen. It hides the keyboard, opens the sheet in a
 * coroutine, then reloads the language, requests a Zendesk auth token, handles the auth result and
 * subscribes to events.
 */
package kz.lanvotia.auth.ui.unauthorized

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import utils.hideKeyboard

internal class UnauthorizedFragmentNavigateToOTPScreen11(private val f: UnauthorizedFragment, private val scope: CoroutineScope, private val sheetState: PdsModalBottomSheetState) : Function0<Unit> {
    override fun invoke() {
        hideKeyboard(f)
        // launch returns without waiting for the coroutine, so the calls below run before the
        // sheet finishes showing.
        scope.launch {
            UnauthorizedFragmentNavigateToOTPScreen111(sheetState)
        }
        f.languageViewModel.loadCurrentLanguage()
        f.unauthorizedViewModel.getZendeskAuthToken()
        f.handleAuthResult()

        f.unauthorizedViewModel.subscribeForEvent()
    }
}
