/*
 * Renders a scrolling list of saved addresses as rounded cards, each showing a street line, a
 * detail line built from the address fields, and a star on the default address. Addresses drives a
 * LazyColumn and hands each row to AddressItem. It wraps each row in a click handler that reports
 * the tapped row through onAddressClick. AddressItem builds its detail text during composition,
 * choosing between apartment details and a private-house label based on isPrivateHouse.
 */
package kz.lanvotia.superapp.profile.address.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.collections.immutable.ImmutableList

import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.superapp.profile.address.model.SavedAddressUi

import model.Address

import pds.theme.PdsThemeKt

import app.resources4.DrawableIds
import app.resources4.ResourceIds

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Addresses(
    addresses: ImmutableList<SavedAddressUi>,
    onAddressClick: (Address) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 120 dp bottom padding lets the last card scroll that far above the list's bottom edge,
    // and spacedBy puts 16 dp between cards.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(
            top = 32.dp,
            bottom = 120.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The key is the id when present and falls back to the item object itself when id is null.
        // Stable keys are what let animateItemPlacement follow a row when the list order changes.
        items(
            items = addresses,
            key = { address -> address.id ?: address },
        ) { address ->
            AddressItem(
                address = address,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(40))
                    .clickable { onAddressClick(address) }
                    .animateItemPlacement(),
            )
        }
    }
}

/**
 * The caller's modifier goes on the outer Box, so the clip and click from Addresses cover the
 * whole card. The inner Box draws the background with corners at 20 percent of the size.
 */
@Composable
fun AddressItem(
    address: SavedAddressUi,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = PdsThemeKt.colors.background.secondary,
                    shape = RoundedCornerShape(20),
                ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .padding(
                        start = 24.dp,
                        end = 16.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // weight(1f) gives the text column all width left after the optional star, so with
                // maxLines = 1 long text is cut rather than pushing the icon out.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .weight(1f),
                ) {
                    PdsText(
                        text = address.streetAddress,
                        color = PdsThemeKt.colors.content.primary,
                        maxLines = 1,
                        style = PdsThemeKt.typography.title.medium,
                    )

                    // For city Almaty, house 5, floor 2 and apartment 10 in a non-private address,
                    // this yields "Almaty, дом 5, этаж 2, кв 10". Null parts are skipped, and only
                    // the house and floor pieces carry their own trailing separator.
                    var fullAddress = "${address.city}, "
                    if (!address.isPrivateHouse) {
                        address.house?.let { house ->
                            fullAddress += "дом $house, "
                        }
                        address.floor?.let { floor ->
                            fullAddress += "этаж $floor, "
                        }
                        address.apartment?.let { apartment ->
                            fullAddress += "кв $apartment"
                        }
                    }

                    // A private house skips house, floor and apartment entirely, giving the city
                    // followed by the localized private-house label.
                    if (address.isPrivateHouse) {
                        fullAddress += stringResource(id = ResourceIds.super_app_profile_private_house)
                    }

                    PdsText(
                        text = fullAddress,
                        color = Color(0x66060B35),
                        maxLines = 1,
                        style = PdsThemeKt.typography.body.small,
                    )
                }

                // The star shows only for the address flagged isDefault. Its null
                // contentDescription means accessibility services announce nothing for it.
                if (address.isDefault) {
                    Icon(
                        painter = painterResource(id = DrawableIds.ic_star),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape),
                        tint = PdsThemeKt.colors.content.primary,
                    )
                }
            }
        }
    }
}
