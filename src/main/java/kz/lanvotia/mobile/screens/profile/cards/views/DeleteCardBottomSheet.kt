/*
 * Shows a confirmation sheet for deleting a card, with a header holding a title and a close icon,
 * a message, and two full-width buttons. Each of the three controls hides the caller's sheet state
 * by running hide() in a coroutine launched from the supplied scope. Only the critical button
 * calls onConfirm, and it does so before that hide is launched.
 */
package kz.lanvotia.mobile.screens.profile.cards.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.cart.ui.components.BottomSheetTopLine
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton

/**
 * The caller owns scope and state; this function only ever hides the sheet and never shows it.
 */
@Composable
internal fun DeleteCardBottomSheet(
    onConfirm: () -> Unit,
    scope: CoroutineScope,
    state: PdsModalBottomSheetState,
) {
    BottomSheetTopLine {
        // SpaceBetween puts the title at the start and the close icon at the far end of the
        // full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.alert),
                color = PDSTheme.colors.Main.h,
                style = PDSTheme.typography.bold.headline,
            )
            Image(
                painter = painterResource(id = R.drawable.ic_close_gray),
                contentDescription = "",
                modifier = Modifier
                    .clickable {
                        scope.launch {
                            state.hide()
                        }
                    }
            )
        }
    }
    // The two padding calls add up to 16dp on the left and right plus 16dp on top, which sets the
    // body apart from the header.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
    ) {
        Text(
            text = stringResource(id = R.string.alert_delete_card),
            color = PDSTheme.colors.Main.h,
            style = PDSTheme.typography.regular.body,
        )
        // onConfirm runs synchronously in the click handler, so the confirm action fires even if
        // the launched hide is later cancelled.
        PDSButton(
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.alert_yes),
            size = ButtonSize.L,
            style = ButtonStyle.CRITICAL,
            state = ButtonState.Enabled,
            onClick = {
                onConfirm()
                scope.launch {
                    state.hide()
                }
            }
        )
        // The vertical padding of 8dp gives 8dp below the confirm button and 8dp at the bottom of
        // the sheet.
        PDSButton(
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.alert_no),
            size = ButtonSize.L,
            style = ButtonStyle.TERTIARY,
            state = ButtonState.Enabled,
            onClick = {
                scope.launch {
                    state.hide()
                }
            }
        )

    }
}
