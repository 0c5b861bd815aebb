package kz.lanvotia.superapp.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.destination.Destination
import app.resources4.DrawableIds
import app.resources4.ResourceIds
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText

/**
 * The profile page's toggle: one button per item, splitting the width; the selected one is raised
 * on [selectedElementColor], the others flat.
 */
@Composable
fun ToggleButtonGroup(
    selectedIndex: Int,
    items: List<String>,
    onSelected: (Int, String) -> Unit,
    modifier: Modifier = Modifier,
    selectedElementColor: Color,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        items.forEachIndexed { index, item ->
            val selected = index == selectedIndex
            Surface(
                modifier = Modifier.weight(1f).clickable { onSelected(index, item) },
                shape = RoundedCornerShape(16.dp),
                color = if (selected) selectedElementColor else Color.Transparent,
                elevation = if (selected) 15.dp else 0.dp,
            ) {
                PdsText(
                    text = item,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    color = PDSTheme.colors.palette.textPrimary,
                    textAlign = TextAlign.Center,
                    style = PDSTheme.typography.body.bold,
                )
            }
        }
    }
}

// The main block's four cells (my data, my orders, addresses, bonuses), each opening its screen.

@Composable
fun mainBlockItem1(onItemClick: (Destination) -> Unit) = mainBlockItem(
    DrawableIds.ic_super_app_setting, ResourceIds.super_app_profile_my_data, ResourceIds.super_app_profile_settings_and_data,
) { onItemClick(Destination.MyData) }

@Composable
fun mainBlockItem2(onItemClick: (Destination) -> Unit) = mainBlockItem(
    DrawableIds.ic_super_app_box, ResourceIds.super_app_profile_my_orders, ResourceIds.super_app_profile_track_status,
) { onItemClick(Destination.MyOrders) }

@Composable
fun mainBlockItem3(onItemClick: (Destination) -> Unit) = mainBlockItem(
    DrawableIds.ic_super_app_routing, ResourceIds.super_app_profile_addresses, ResourceIds.super_app_profile_list_of_saved_addresses,
) { onItemClick(Destination.Address) }

@Composable
fun mainBlockItem4(onItemClick: (Destination) -> Unit) = mainBlockItem(
    DrawableIds.ic_super_app_ellipse, ResourceIds.my_bonuses, ResourceIds.super_app_profile_all_savings,
) { onItemClick(Destination.AirbaBonuses) }

@Composable
private fun mainBlockItem(iconResId: Int, title: Int, subtitle: Int, onClick: () -> Unit) {
    MainBlockContentContainer(
        iconResId = iconResId,
        title = stringResource(title),
        subtitle = stringResource(subtitle),
        modifier = Modifier.clickable(onClick = onClick),
    )
}
