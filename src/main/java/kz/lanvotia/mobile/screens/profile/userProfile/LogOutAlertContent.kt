/*
 * Lays out the body of the logout bottom sheet: a question, then a confirm button and a cancel
 * button, each at full width. The two buttons get their click handlers from logOutConfirm and
 * logOutDismiss. Both handlers use the same scope and sheet state, so either choice ends by hiding
 * the sheet. Only the confirm path also calls onConfirm.
 */
package kz.lanvotia.mobile.screens.profile.userProfile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState

@Composable
internal fun LogOutAlertContent(
    onConfirm: () -> Unit,
    scope: CoroutineScope,
    sheetState: PdsModalBottomSheetState
) {
    // The side padding and the top padding are set separately, and the column has no bottom
    // padding of its own; the last button's vertical padding gives the bottom gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.logout_from_profile_question),
            color = PDSTheme.colors.text.primary,
            style = PDSTheme.typography.regular.body
        )

        // logOutConfirm runs again on each recomposition and returns a new lambda. That lambda
        // calls onConfirm before it launches the hide, so onConfirm does not wait for the sheet to
        // close.
        PDSButton(
            onClick = logOutConfirm(onConfirm = onConfirm, scope = scope, sheetState = sheetState),
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.logout_yes),
            size = ButtonSize.L,
            style = ButtonStyle.ACCENT,
            state = ButtonState.Enabled
        )
        // Cancel only hides the sheet. Its vertical padding of 8 dp puts space between it and the
        // confirm button and also below it, at the end of the column.
        PDSButton(
            onClick = logOutDismiss(scope = scope, sheetState = sheetState),
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.logout_no),
            size = ButtonSize.L,
            style = ButtonStyle.TERTIARY,
            state = ButtonState.Enabled
        )
    }
}
