/*
 * Renders a bonuses tab: a scrolling rounded panel lists one card per bonus, each showing a client
 * icon, name and an amount badge, followed by an exchange button. Both the cards and the button
 * hand navigation to the caller's navToConvert. A card passes its own client, while the button
 * passes null. A single isExchangeEnabled flag drives every interactive state at once: card
 * clicks, name colour, button state and a warning row that shows the daily limit.
 */
package kz.lanvotia.superapp.bonus.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.superapp.bonus.BonusUi as ClientBonus
import clientui.displayName
import clientui.gradientColors
import clientui.iconRes
import formatting.PriceFormatter.formatAmount
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonState
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.superapp.domain.SuperAppClient
import resources.R

/**
 * Stateless. The caller supplies the list, the flag and the limit, and handles navigation, so a
 * recomposition with new arguments is the only way the view changes.
 */
@Composable
fun BonusesTab(
    limit: Int,
    isExchangeEnabled: Boolean,
    bonuses: List<ClientBonus>,
    navToConvert: (SuperAppClient?) -> Unit,
){
    // Modifier order matters here. verticalScroll comes first, so the whole panel scrolls. The
    // first padding acts as an outer margin around the clipped, filled panel, and the second
    // padding insets the content inside it.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 24.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(PDSTheme.colors.background.primary)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        // An empty list renders no cards, but the button and the possible warning still appear.
        for(item in bonuses){
            BonusCardItem(
                modifier = Modifier,
                bonus = item,
                enabled = isExchangeEnabled,
                onClick = {navToConvert(item.client)}
            )
        }
        // Unlike the cards, this button sends navToConvert(null), so the destination has to accept
        // a missing client.
        PDSButton(
            onClick = { navToConvert(null) },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
                .fillMaxWidth(1f),
            text = stringResource(R.string.bonus_exchange),
            size = ButtonSize.XXL,
            style = ButtonStyle.Airba,
            state = if(isExchangeEnabled) ButtonState.Enabled else ButtonState.Disabled,
        )
        // This is shown only when exchange is disabled. For example, with limit = 3 the text reads
        // the fixed phrase with 3 inserted. The text is built inline rather than taken from string
        // resources like the button label.
        if(!isExchangeEnabled){
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_warning_super_app),
                    contentDescription = null
                )
                PdsText(
                    modifier = Modifier
                        .padding(start = 10.dp),
                    text = "Лимит переводов в день ${limit} исчерпан",
                    style = PDSTheme.typography.semibold.S3Semibold,
                    color = PDSTheme.colors.content.senary
                )
            }
        }
    }
}
/**
 * Draws one bonus as a pill-shaped row. The caller's modifier is extended rather than replaced, so
 * outer layout can still be applied.
 */
@Composable
fun BonusCardItem(
    modifier: Modifier,
    bonus: ClientBonus,
    enabled: Boolean,
    onClick: ()-> Unit
) {
    // The shape is clipped before the border and click handling so that the row's drawing follows
    // the 64.dp pill. With enabled false, clickable ignores taps, although the row still draws
    // normally apart from the name colour.
    Row(
        modifier = modifier
            .fillMaxWidth(1f)
            .clip(RoundedCornerShape(64.dp))
            .border(1.dp, Color(0xFFF0F2F4), RoundedCornerShape(64.dp))
            .clickable(enabled = enabled,onClick = {onClick()})
            .background(PDSTheme.colors.background.primary)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The icon, name and gradient all come from bonus.client through the clientui extension
        // functions, so the client must be valid for all three.
        Image(
            painter = painterResource(bonus.client.iconRes()),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        // weight(1f) lets the name take the leftover width, which pushes the amount badge to the
        // right edge. A disabled card greys the name with a fixed colour literal instead of a
        // theme token.
        PdsText(
            text = bonus.client.displayName(),
            modifier = Modifier.weight(1f),
            color = if(enabled)  PDSTheme.colors.content.primary else Color(0xFFB0B2B5),
            style = PDSTheme.typography.regular.P2
        )
        // Amount badge drawn over the client's gradient
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(Brush.linearGradient(bonus.client.gradientColors()))
                .padding(2.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge text is the result of formatAmount(bonus.bonus, true) converted with
            // toString(). It is drawn in the background colour so that it contrasts with the
            // gradient.
            PdsText(
                text = formatAmount(bonus.bonus, true).toString(),
                modifier = Modifier.padding(start = 6.dp),
                color = PDSTheme.colors.background.primary,
                style = PDSTheme.typography.regular.C1,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // A 16.dp circle filled with the background colour, holding a 10.dp centred icon, sits
            // after a 4.dp gap.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(PDSTheme.colors.background.primary)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_bonus_b),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp).align(Alignment.Center)
                )
            }
        }
    }
}
