/*
 * Dismisses the other cities sheet in the same order as the main cities one, but an exception from
 * clearFocus propagates and skips hiding the keyboard and the sheet.
 */
package kz.lanvotia.mobile.screens.main.selectcity

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

internal suspend fun selectCityHideOtherCitiesSheet(
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    sheetController: PdsModalBottomSheetState,
) {
    focusManager.clearFocus(false)
    keyboardController?.hide()
    sheetController.hide()
}
