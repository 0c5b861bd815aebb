/*
 * Builds the Compose content for an address-editing bottom sheet: a header row with back, title
 * and delete actions, and a confirmation body with cancel and delete buttons. Both composables
 * take the sheet's state from the caller and close the sheet by calling its suspending hide()
 * inside a coroutine scope. That scope defaults to one remembered for the current composition. The
 * header never deletes anything itself; it hands the sheet state to deleteAddress so the caller
 * decides what comes next. The body calls deleteAddress first and then hides the sheet.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import theme.PdsThemeInfo

/**
 * Defaults for scope and keyboardController are taken from the composition. keyboardController is
 * nullable, since no keyboard controller may be present, so it is only ever used through a safe
 * call.
 */
@Composable
fun EditAddressHeader(
    sheetState: PdsModalBottomSheetState,
    deleteAddress: (member: PdsModalBottomSheetState) -> Unit,
    scope: CoroutineScope = rememberCoroutineScope(),
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
) {
    PdsModalBottomSheet(
        modifier = Modifier.wrapContentHeight().fillMaxWidth(),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = "info",
                modifier = Modifier
                    .clickable {
                        // hide() on the sheet state suspends, so it must run in a coroutine.
                        // Inside one coroutine the keyboard is hidden first and the sheet's hide
                        // starts after it.
                        scope.launch {
                            keyboardController?.hide()
                            sheetState.hide()
                        }
                    },
            )
            // weight(1f) lets the title take all width the two fixed-size actions leave, pushing
            // the delete label to the row's end.
            Text(
                text = stringResource(R.string.edit),
                modifier = Modifier.weight(1f),
                color = PdsThemeInfo.colors.neutral().textPrimary,
                style = PdsThemeInfo.typography.heading.primary,
            )
            // Unlike the back arrow, this does not hide the sheet; it passes sheetState to the
            // callback, which owns any follow-up such as switching content or hiding.
            Text(
                text = stringResource(R.string.delete),
                modifier = Modifier.clickable { deleteAddress(sheetState) },
                color = PdsThemeInfo.colors.critical().text,
                style = PdsThemeInfo.typography.label.secondary
            )
        }
    }
}

@Composable
fun DeleteAddressBody(
    sheetState: PdsModalBottomSheetState,
    scope: CoroutineScope = rememberCoroutineScope(),
    deleteAddress: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(R.string.delete_address_text))

        // Both buttons carry the same weight, 2f, so they split the row evenly. The 4dp end and
        // start paddings leave an 8dp gap between them.
        Row(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Cancel only closes the sheet and never calls deleteAddress.
            PDSButton(
                onClick = {
                    scope.launch {
                        sheetState.hide()
                    }
                },
                modifier = Modifier
                    .weight(2f, fill = true)
                    .padding(end = 4.dp),
                text = stringResource(R.string.to_cancel),
                size = ButtonSize.L,
                style = ButtonStyle.TERTIARY,
                state = ButtonState.Enabled,
            )

            // deleteAddress runs synchronously on the click, before the hide coroutine is
            // launched, so the deletion does not wait for the sheet to finish closing.
            PDSButton(
                onClick = {
                    deleteAddress()
                    scope.launch {
                        sheetState.hide()
                    }
                },
                modifier = Modifier
                    .weight(2f, fill = true)
                    .padding(start = 4.dp),
                text = stringResource(R.string.delete),
                size = ButtonSize.L,
                style = ButtonStyle.CRITICAL,
                state = ButtonState.Enabled,
            )
        }
    }
}
