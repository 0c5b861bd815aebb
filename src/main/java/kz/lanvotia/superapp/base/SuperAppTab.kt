package kz.lanvotia.superapp.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.superapp.domain.SuperAppClient
import titles.ClientTitles

/**
 * The super-app clients' tabs (the store's always; Airba Fresh and Airba when the user has them),
 * [selectedTab] marked; a tapped tab is handed to [onSelect].
 */
@Composable
fun SuperAppTab(
    selectedTab: SuperAppClient,
    hasFresh: Boolean,
    hasAirba: Boolean,
    onSelect: (SuperAppClient) -> Unit,
) {
    val tabs = listOfNotNull(
        SuperAppClient.LANVOTIA,
        SuperAppClient.FRESH.takeIf { hasFresh },
        SuperAppClient.AIRBA.takeIf { hasAirba },
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        tabs.forEach { client ->
            PdsText(
                text = ClientTitles.titleOf(client),
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (client == selectedTab) PDSTheme.colors.base.background else Color.Transparent)
                    .clickable { onSelect(client) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = PDSTheme.colors.base.textPrimary,
            )
        }
    }
}
