/*
 * Draws one tappable, pill-shaped entry for a client: its icon, its title, and a subtitle built
 * from that title. Colors and typography come from PDSTheme. The caller's modifier is applied
 * first, so spacing passed in by the caller stays outside the tappable and colored area.
 */
package kz.lanvotia.superapp.orders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import icons.ClientIcons
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.superapp.domain.SuperAppClient
import app.resources4.ResourceIds
import titles.ClientTitles

/**
 * The modifier has no default, so every caller must supply one. onClick receives the same client
 * that was passed in, although the fragment's lambdas ignore that argument.
 */
@Composable
fun ClientOrders(
    client: SuperAppClient,
    modifier: Modifier,
    onClick: (SuperAppClient) -> Unit,
) {

    val colors = PDSTheme.colors

    // The order of the modifiers matters. The caller's padding sits outside everything. The clip
    // comes before clickable, so the touch ripple stays inside the 64dp rounded shape. The inner
    // 16dp padding sits inside the background. For example, the Lanvotia row's 32dp top padding
    // appears as empty space above the pill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(64.dp))
            .clickable {
                // Passing client back lets one shared handler serve every row.
                onClick.invoke(client)
            }
            .background(color = colors.background.surface)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative. contentDescription is null, so accessibility services skip it,
        // and the title text identifies the client.
        Image(
            modifier = Modifier.size(40.dp),
            painter = painterResource(ClientIcons.iconOf(client)),
            contentDescription = null
        )
        // This 8dp start padding adds to the Row's 12dp spacing, leaving 20dp between the icon and
        // the text.
        Column(
            modifier = Modifier.padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val textStyle = PDSTheme.typography
            PdsText(
                text = ClientTitles.titleOf(client),
                color = colors.text.primary,
                style = textStyle.title.medium
            )
            // The history string resource takes the client title as its format argument, so
            // ClientTitles.titleOf is called twice per row.
            Text(
                text = stringResource(id = ResourceIds.super_app_orders_history, ClientTitles.titleOf(client)),
                color = colors.content.secondary,
                style = textStyle.body.small
            )
        }
    }
}
