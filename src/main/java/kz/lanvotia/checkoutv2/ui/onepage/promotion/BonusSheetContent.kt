/*
 * Lays out the body of the bonus-use bottom sheet as a composable function object: a header bound
 * to the sheet state, the bonus amount, a message, and a row with cancel and approve buttons. The
 * constructor values are held as fields and read on every recomposition. Both button actions share
 * scope and sheetState, but only the approve action receives onApprove.
 */
package kz.lanvotia.checkoutv2.ui.onepage.promotion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.BottomSheetHeader
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.util.formatPrice
import pds.theme.getColors
import pds.theme.getTypography

internal class BonusSheetContent(
    private val sheetState: PdsModalBottomSheetState,
    private val bonusAmount: Int,
    private val scope: CoroutineScope,
    private val onApprove: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Children stack from the top and are centred horizontally, which centres the amount and
        // the message because neither fills the width.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
        BottomSheetHeader(
            sheetState = sheetState,
            title = stringResource(R.string.bottom_sheet_use_bonus_title),
        )
        // Shows bonusAmount as formatted by formatPrice with the false flag. The 16dp side padding
        // and 8dp top padding set it apart from the header.
        PdsText(
            text = bonusAmount.formatPrice(false),
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp
            ),
            color = getColors().accent.primary,
            style = getTypography().title.medium
        )
        PdsText(
            text = stringResource(R.string.bottom_sheet_use_bonus_message),
            color = getColors().text.secondary,
            style = getTypography().body.medium
        )
        // The message has no padding of its own, so this fixed 18dp gap is the only space between
        // it and the buttons.
        Spacer(modifier = Modifier.height(18.dp))

        // Both buttons take weight 1f, so they split the width left after the padding and the
        // spacer equally. For a 360dp row, each button gets (360 − 32 − 8) / 2 = 160dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,

            ) {
            // The cancel handler is built from scope and sheetState only, so onApprove can never
            // be reached from this button.
            PDSButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.to_cancel),
                size = ButtonSize.L,
                style = ButtonStyle.GHOST,
                state = ButtonState.Enabled,
                onClick = HideSheetAction(scope, sheetState)
            )
            Spacer(modifier = Modifier.width(8.dp))

            // The approve button is the only path that gets onApprove, together with the same
            // scope and sheetState.
            PDSButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.button_approve),
                size = ButtonSize.L,
                style = ButtonStyle.ACCENT,
                state = ButtonState.Enabled,
                onClick = DismissSheetAction(onApprove, scope, sheetState)
            )
        }
    }
    }
}
