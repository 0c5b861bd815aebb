/*
 * Shows a barcode inside a modal bottom sheet, with a caption and a live expiry countdown. Data
 * flows one way, from BarcodeUi into FullSizeBarcode. The caller owns the
 * PdsModalBottomSheetState. This code only hides the sheet, from either the header cross or the
 * bottom button.
 */
package kz.lanvotia.ui.barclde

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.BarcodeUi
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import pds.theme.PdsTheme
import icons.CrossIcon
import kz.lanvotia.mobile.R.string as ErrorStrings

/**
 * Nothing here opens the sheet, so the caller must show it through the same sheetState.
 */
@Composable
fun BarcodeBottomSheet(barcodeUi: BarcodeUi, sheetState: PdsModalBottomSheetState) {
    // hide() is a suspend call, so both close actions launch it in this scope. The scope is tied
    // to the composition and is cancelled when the sheet leaves it.
    val scope = rememberCoroutineScope()

    PdsModalBottomSheet(
        sheetState = sheetState,
        header = {
            BarcodeBottomSheetHeader(
                onClose = {
                    scope.launch {
                        sheetState.hide()
                    }
                }
            )
        },
        content = {
            Column {
                FullSizeBarcode(
                    barcodeUi = barcodeUi,
                )

                // This second close path does the same as the header cross, hiding the shared
                // sheet state.
                PDSButton(
                    modifier = Modifier
                        .padding(PaddingValues(16.dp))
                        .fillMaxWidth(),
                    onClick = {
                        scope.launch { sheetState.hide() }
                    },
                    text = stringResource(ErrorStrings.close),
                    size = ButtonSize.L,
                    style = ButtonStyle.OUTLINE,
                    state = ButtonState.Enabled,
                )
            }
        }
    )
}

/**
 * Because onClose defaults to an empty lambda, calling the header with no argument draws a cross
 * that does nothing when tapped.
 */
@Composable
fun BarcodeBottomSheetHeader(
    onClose: () -> Unit = {}
) {
    // The title gets weight 1f, so it takes all the width the icon does not use and pushes the
    // cross to the end of the row.
    Row(
        modifier = Modifier
            .padding(PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp))
            .fillMaxWidth(),
    ) {
        PdsText(
            text = stringResource(ErrorStrings.barcode),
            modifier = Modifier.weight(1f),
            color = PDSTheme.colors.backgroundColors.white,
            style = PDSTheme.typography.h.compactStyle
        )

        PdsIcon(
            modifier = Modifier.clickable {
                onClose()
            },
            icon = CrossIcon.linear
        )
    }
}

/**
 * Stacks the barcode, an info caption and the countdown on one coloured background, with 8 dp
 * spacers between them.
 */
@Composable
fun FullSizeBarcode(
    barcodeUi: BarcodeUi
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(PdsTheme.colors.specialColors.gosCert)
    ) {
        // The barcode is drawn 132 dp tall and inset 44.5 dp on each side.
        BaseBarcodeLayer(
            value = barcodeUi.barcodeValue,
            modifier = Modifier
                .padding(horizontal = 44.5.dp)
                .fillMaxWidth(),
            height = 132.dp
        )

        Spacer(modifier = Modifier.height(8.dp))

        PdsText(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(ErrorStrings.take_order_by_barcode_info),
            color = PdsTheme.colors.backgroundColors.mediumDark,
            style = PdsTheme.typography.regular.s
        )

        Spacer(modifier = Modifier.height(8.dp))

        // expiresAt may be null, and then the timer gets null millis. The trigger asks for a fresh
        // timeLeft every second, and the content lambda is re-run with it.
        CountDownTimerContent(
            millis = barcodeUi.expiresAt?.time,
            countDownTrigger = CountDownTrigger.EVERY_1_SECOND
        ) { timeLeft ->
            // Nothing is shown once the countdown has run out
            if (timeLeft != null && timeLeft >= 1L) {
                // For example, a timeLeft of 1 still shows the expiry text, while 0 or null skips
                // it. In that case the spacer below follows the caption's spacer directly.
                PdsText(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = barcodeUi.getExpireDateText(timeLeft),
                    color = PDSTheme.colors.backgroundColors.mediumDark,
                    style = PDSTheme.typography.regular.s
                )
            }
        }

        // This trailing spacer separates the block from the close button placed below it in the
        // sheet.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
