/*
 * Shows a modal bottom sheet that asks the user to attach a bank statement, with an animation, a
 * centered description and two full-width buttons. The header composable draws the title and a
 * close icon, and it gets the same sheet state as the body. Each of the three actions (attach,
 * skip, cross icon) starts a coroutine that calls hide() on that state and then calls the matching
 * callback. Skip and the cross icon both end in onDismissClick, so the caller cannot tell them
 * apart.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ireward.htmlcompose.HtmlText
import icons.CrossIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.Header
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.components.PDSTextWithIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import app.pds.icons.IconColor

@Composable
internal fun UploadBankStatementBottomSheet(
    sheetState: PdsModalBottomSheetState,
    onLoadClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    // The scope belongs to this composition and is used only to run hide() from the click
    // handlers, which cannot call it directly.
    val scope = rememberCoroutineScope()

    // The composition loads asynchronously, so the delegated value is null at first and the
    // animation draws nothing until loading finishes.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.mascat_typing)
    )

    // The header gets the same sheetState, so its close icon hides this same sheet rather than a
    // separate one.
    PdsModalBottomSheet(
        sheetState = sheetState,
        header = {
            UploadBankStatementBottomSheetHeader(
                onDismissClick = onDismissClick,
                sheetState = sheetState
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
            // The animation stops after 100 plays. It is not an endless loop.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.size(160.dp),
                iterations = 100
            )
            HtmlText(
                text = stringResource(R.string.bank_statement_description),
                modifier = Modifier.padding(
                    vertical = 16.dp
                ),
                style = LocalTypography.current.regular.medium.copy(
                    color = getLocalColors().current.text().secondary,
                    textAlign = TextAlign.Center
                ),
            )
            // Accent style marks attach as the main action, and skip below uses the tertiary
            // style.
            PDSButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                onClick = {
                    scope.launch {
                        // The callback comes after hide() in the same coroutine, so onLoadClick
                        // runs only once hide() has returned. If the coroutine is cancelled first,
                        // onLoadClick is never called.
                        sheetState.hide()
                        onLoadClick()
                    }
                },
                text = stringResource(R.string.bank_statement_attach),
                size= ButtonSize.L,
                style = ButtonStyle.ACCENT,
                state = ButtonState.Enabled
            )
            PDSButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 0.dp, bottom = 8.dp),
                onClick = {
                    scope.launch {
                        // This follows the same hide-then-callback order as attach, and it ends in
                        // the same onDismissClick that the cross icon calls.
                        sheetState.hide()
                        onDismissClick()
                    }
                },
                text = stringResource(R.string.skip),
                size= ButtonSize.L,
                style = ButtonStyle.TERTIARY,
                state = ButtonState.Enabled
            )
        }
    }
}

/**
 * When no scope is passed, the default remembers a new one tied to this header's composition. The
 * sheet above relies on that default.
 */
@Composable
fun UploadBankStatementBottomSheetHeader(
    sheetState: PdsModalBottomSheetState,
    scope: CoroutineScope = rememberCoroutineScope(),
    onDismissClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(
            content = {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A weight of 1f gives the title all the width the close icon does not use, so
                    // a long title wraps onto up to two lines instead of pushing the icon off
                    // screen. The icon slot is left empty on purpose. The title is a fixed
                    // literal, while the other texts come from string resources.
                    PDSTextWithIcon(
                        modifier = Modifier.weight(1f),
                        text = {
                            BasicText(
                                text = "Загрузите выписку для повышения одобрения",
                                style = LocalTypography.current.headline.small.copy(
                                    color = getLocalColors().current.text().primary,
                                    fontWeight = FontWeight.W500
                                ),
                                maxLines = 2
                            )
                        },
                        icon = {
                        }
                    )

                    // Only the icon itself responds to clicks, so the tap target is just the
                    // icon's drawn size.
                    renderIcon(
                        icon = CrossIcon.linear,
                        color = IconColor.grey30,
                        modifier = Modifier.clickable {
                            // Hiding first and then calling onDismissClick keeps this close action
                            // in the same order as the skip button.
                            scope.launch {
                                sheetState.hide()
                                onDismissClick()
                            }
                        }
                    )
                }
            }
        )

    }
}
