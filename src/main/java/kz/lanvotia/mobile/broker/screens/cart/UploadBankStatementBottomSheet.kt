/*
 * Compose UI for a modal bottom sheet that invites the user to attach a bank statement. It has a
 * header with a title and a close icon, a looping Lottie mascot, HTML description text and two
 * full-width buttons. Each exit (attach, skip and the header's cross icon) hides the sheet inside
 * a coroutine and only then calls its callback, so callers react after hide returns. The caller
 * owns the sheet state and passes it to both the sheet and its header.
 */
package kz.lanvotia.mobile.broker.screens.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ireward.htmlcompose.HtmlText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.Header
import kz.lanvotia.mobile.pixeldesignsystem.compose.LocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PDSTextWithIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import icons.CrossIcon
import app.pds.icons.IconColor

/**
 * Composable that shows the approval-increase string in bold body style with the primary text
 * color.
 */
private val increaseApprovalTextLambda: @Composable () -> Unit = {
    val text = stringResource(id = R.string.bank_statement_increase_approval)
    val colors = PDSTheme.colors.text
    PdsText(
        text = text,
        color = colors.primary,
        style = PDSTheme.typography.bold.body,
    )
}

/**
 * Composable that draws the bank-statement sticker drawable with 8dp of start padding.
 */
private val stickerImageLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_bank_statement_sticker),
        contentDescription = "ic_bank_statement_sticker",
        modifier = Modifier.padding(start = 8.dp)
    )
}

@Composable
fun UploadBankStatementBottomSheet(
    sheetState: PdsModalBottomSheetState,
    onLoadClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    // This scope is tied to the composition and is used to call hide from click handlers. A click
    // coroutine that is still running when the sheet leaves composition is cancelled with it,
    // along with its pending callback.
    val scope = rememberCoroutineScope()
    // The composition loads asynchronously. Until it is ready its value is null and
    // LottieAnimation draws nothing, so the 160dp box is empty at first.
    val lottieMascat = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.mascat_typing))
    val typography = LocalTypography.current
    val pdsColors = LocalColors.current
    PdsModalBottomSheet(
        sheetState = sheetState,
        header = {
            UploadBankStatementBottomSheetHeader(
                sheetState = sheetState,
                onDismissClick = onDismissClick
            )
        }
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Plays 100 loops and then stops instead of looping forever.
            LottieAnimation(
                composition = lottieMascat.value,
                modifier = Modifier.size(160.dp),
                iterations = 100
            )
            // The description resource is rendered as HTML, so markup inside it is styled rather
            // than shown literally. The text is centered and uses the secondary text color.
            HtmlText(
                text = stringResource(R.string.bank_statement_description),
                modifier = Modifier.padding(vertical = 16.dp),
                style = typography.regular.medium.copy(
                    color = pdsColors.text.secondary,
                    textAlign = TextAlign.Center
                )
            )
            // Hides the sheet before calling onLoadClick in the same coroutine, so the load flow
            // starts only after hide returns.
            PDSButton(
                onClick = {
                    scope.launch {
                        sheetState.hide()
                        onLoadClick.invoke()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                text = stringResource(R.string.bank_statement_attach),
                size = ButtonSize.L,
                style = ButtonStyle.ACCENT,
                state = ButtonState.Enabled
            )

            // Skip shares the dismiss callback with the header's cross icon, so both exits lead to
            // the same caller action.
            PDSButton(
                onClick = {
                    scope.launch {
                        sheetState.hide()
                        onDismissClick.invoke()
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                text = stringResource(R.string.skip),
                size = ButtonSize.L,
                style = ButtonStyle.TERTIARY,
                state = ButtonState.Enabled
            )
        }
    }
}

/**
 * Takes its own scope parameter, which defaults to one remembered in this composable. Callers may
 * supply a scope; the sheet above uses the default.
 */
@Composable
fun UploadBankStatementBottomSheetHeader(
    sheetState: PdsModalBottomSheetState,
    scope: CoroutineScope = rememberCoroutineScope(),
    onDismissClick: () -> Unit
) {
    Column {
        Header {
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The title gets weight 1f, so it fills the row and pushes the close icon to the
                // end. The icon slot is left empty.
                PDSTextWithIcon(
                    modifier = Modifier.weight(1f),
                    icon = {},
                    text = { PdsText(text = stringResource(id = R.string.bank_statement_title), style = PDSTheme.typography.bold.body) }
                )
                renderIcon(
                    icon = CrossIcon.linear,
                    modifier = Modifier.clickable {
                        scope.launch {
                            sheetState.hide()
                            onDismissClick.invoke()
                        }
                    },
                    color = IconColor.grey30
                )
            }
        }
    }
}
