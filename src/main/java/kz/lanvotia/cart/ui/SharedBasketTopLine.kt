/*
 * Header row of the shared-cart bottom sheet, with a bold title at the start and a grey cross icon
 * at the end. Tapping the cross hides the sheet.
 */
package kz.lanvotia.cart.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.cart.ui.components.BottomSheetTopLine
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.renderIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import app.pds.icons.IconColor
import icons.CrossIcon
import app.res.ServiceResIds

@Composable
internal fun SharedBasketTopLine(
    scope: CoroutineScope,
    sheetState: PdsModalBottomSheetState
) {
    BottomSheetTopLine {
        // fillMaxWidth gives SpaceBetween the full width, which pushes the title and the icon to
        // opposite edges, while CenterVertically lines them up on one axis.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PdsText(
                text = stringResource(ServiceResIds.share_cart_with_you),
                color = PDSTheme.colors.palette.text,
                style = PDSTheme.typography.bold.heading
            )
            // hide suspends, so the click launches it in the caller's scope. The same close path
            // runs after a shared cart is added.
            renderIcon(
                CrossIcon.linear,
                modifier = Modifier.clickable(onClick = { scope.launch { sheetState.hide() } }),
                color = IconColor.grey65
            )
        }
    }
}
