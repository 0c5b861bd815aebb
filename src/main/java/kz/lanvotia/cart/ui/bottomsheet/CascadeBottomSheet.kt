/*
 * Shows a modal bottom sheet with a bold title and a close icon in its header and a full-width
 * outlined close button in its footer. Both controls dismiss the sheet the same way, by launching
 * sheetState.hide() on the given scope. The caller owns the sheet state and decides when the sheet
 * opens; nothing here shows it.
 */
package kz.lanvotia.cart.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.cart.ui.components.BottomSheetTopLine
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.getLocalColors
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.LocalTypography
import app.res.DrawableIds
import app.res.ServiceResIds

/**
 * The default scope comes from rememberCoroutineScope, so it is tied to this composable and
 * cancelled when it leaves composition, which also stops any hide still in progress.
 */
@Composable
fun CascadeBottomSheet(
    sheetState: PdsModalBottomSheetState,
    scope: CoroutineScope = rememberCoroutineScope()
) {
    // Both close actions run on this one scope. The content is empty, so only the sheet's header
    // and footer are drawn here.
    PdsModalBottomSheet(
        sheetState = sheetState,
        header = {
            BottomSheetTopLine {
                // Typography and colours are read from composition locals here, so the title
                // follows whatever theme is provided above the sheet.
                val typography = LocalTypography.current
                val colors = getLocalColors().current

                // SpaceBetween puts the title at the start and the icon at the far end of the full
                // width, with both centred vertically.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = ServiceResIds.cascade),
                        style = typography.bold.headline,
                        color = colors.palette().textPrimary
                    )

                    Image(
                        painter = painterResource(id = DrawableIds.ic_close_gray),
                        contentDescription = "",
                        modifier = Modifier.clickable {
                            // A click handler is not a coroutine, so hide() runs in a launched
                            // job; each tap starts its own job, even if an earlier one has not
                            // finished.
                            scope.launch {
                                sheetState.hide()
                            }
                        }
                    )
                }
            }
        },
        footer = {
            PDSButton(
                text = stringResource(id = ServiceResIds.close),
                onClick = {
                          scope.launch {
                              // This is the same dismissal as the header icon, so either control
                              // leaves the sheet in the same hidden state.
                              sheetState.hide()
                          }
                },
                size = ButtonSize.L,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(1f),
                state = ButtonState.Enabled,
                style = ButtonStyle.OUTLINE
            )
        },
        content = {

        }
    )
}
