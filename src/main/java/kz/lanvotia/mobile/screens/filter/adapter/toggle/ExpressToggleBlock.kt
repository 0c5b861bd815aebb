/*
 * Draws one full-width filter row with the express delivery block and a scaled, theme-colored
 * switch on either side. The switch keeps local checked state so it flips at once when tapped.
 * That state is re-synced from item.isChosen whenever a new item arrives, and each change is
 * reported with the item.
 */
package kz.lanvotia.mobile.screens.filter.adapter.toggle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.screens.checkoutv2.delivery.express.ExpressDeliveryBlock
import kz.lanvotia.mobile.screens.filter.adapter.FilterUiModel
import kz.lanvotia.mobile.screens.filter.adapter.ToggleGroupListener
import theme.themeColors

@Composable
fun ExpressToggleBlock(
    item: FilterUiModel.ToggleFilterGroupUiModel,
    listener: ToggleGroupListener
) {
    // Padding comes before background, so the 8 dp bottom gap stays unpainted.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .background(themeColors().surface.main),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ExpressDeliveryBlock(
            verticalPadding = 16.dp,
            horizontalPadding = 36.dp
        )

        // Starts from the item's state, so the first frame already matches it.
        var isChecked by remember { mutableStateOf(item.isChosen) }
        // The effect restarts only when the item is not equal to the previous one, and then
        // overwrites any local toggle with item.isChosen. An equal item leaves the local state as
        // it is.
        LaunchedEffect(key1 = item) {
            isChecked = item.isChosen
        }
        // Local state is set before the listener is notified, so the switch moves without waiting
        // for a rebind. When isEnabled is false, the switch ignores taps.
        Switch(
            checked = isChecked,
            onCheckedChange = {
                isChecked = it
                listener.onToggleChanged(isChecked, item)
            },
            modifier = Modifier
                .scale(0.85f)
                .padding(end = 12.dp),
            enabled = item.isEnabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = themeColors().accent.main,
                checkedTrackColor = themeColors().accent.main,
                uncheckedThumbColor = themeColors().neutral.main,
                uncheckedTrackColor = themeColors().neutral.main
            )
        )
    }
}
