/*
 * Suspends while dismissing the main cities sheet: it clears focus first, then hides the keyboard
 * if there is one, then hides the sheet.
 */
package kz.lanvotia.mobile.screens.main.selectcity

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import timber.log.Timber

internal suspend fun selectCityHideMainCitiesSheet(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    sheetController: PdsModalBottomSheetState,
) {
    // An IllegalStateException from clearing focus is only logged, so the keyboard and the sheet
    // still hide.
    try {
        focusManager.clearFocus(false)
    } catch (exception: IllegalStateException) {
        Timber.e(exception)
    }
    keyboardController?.hide()
    sheetController.hide()
}
