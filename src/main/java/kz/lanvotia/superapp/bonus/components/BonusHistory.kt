/*
 * Shows a list of bonus conversions with Jetpack Compose. BonusHistoryTab chooses between an
 * empty-state placeholder and a lazy list, and hands each BonusHistoryEntry to BonusHistoryItem,
 * which draws one rounded card. Inside the card, BonusInfo is used twice, once for the source
 * client and amount and once for the target, so both sides share the icon-plus-amount layout and
 * differ only in arrangement. Scroll position lives in the caller-supplied LazyListState.
 */
package kz.lanvotia.superapp.bonus.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import bonusmodels.BonusHistoryEntry
import bonusresources.R
import clientui.iconRes
import clientui.displayName
import formatting.AmountFormatter as PriceFormatter2
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.superapp.domain.SuperAppClient

/**
 * Takes the list state from the caller so the scroll position is held outside this composable;
 * when the history is empty that state is not attached to anything.
 */
@Composable
fun BonusHistoryTab(
    history: List<BonusHistoryEntry>,
    lazyListState: LazyListState,
) {
    // An empty list shows a centred image and text that fill the available space instead of a list
    // with no rows.
    if (history.isEmpty()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_bonus_empty_history),
                contentDescription = null,
            )
            PdsText(
                text = stringResource(id = R.string.bonus_empty_convertation),
                color = PDSTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = PDSTheme.typography.regular.body,
            )
        }
    } else {
        LazyColumn(
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Items are addressed by index with no key, so rows are identified by position; entry
            // 0 renders first, at the top.
            items(history.size) {
                BonusHistoryItem(history[it])
            }
        }
    }
}

/**
 * Draws a 24 dp client icon followed by the formatted amount with an 8 dp gap; arrangement lets
 * the caller push the pair to the start or end of the width it is given.
 */
@Composable
fun BonusInfo(
    modifier: Modifier,
    client: SuperAppClient,
    amount: Double,
    arrangement: Arrangement.Horizontal = Arrangement.Start,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = client.iconRes()),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        // The formatter's result is followed by a space and the literal Б suffix.
        PdsText(
            text = "${PriceFormatter2.formatDouble(amount)} Б",
            color = PDSTheme.colors.text.primary,
            style = PDSTheme.typography.bold.body,
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}

@Composable
fun BonusHistoryItem(item: BonusHistoryEntry) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(PDSTheme.colors.background.secondary)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The header reads headerStart / headerEnd, with the slash drawn in a fixed colour rather
        // than a theme colour.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PdsText(
                text = item.headerStart,
                color = PDSTheme.colors.text.secondary,
                style = PDSTheme.typography.regular.body
            )
            PdsText(
                text = "/",
                color = Color(0xFFB0B2B5),
                style = PDSTheme.typography.regular.body
            )
            PdsText(
                text = item.headerEnd,
                color = PDSTheme.colors.text.secondary,
                style = PDSTheme.typography.regular.body
            )
        }

        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both sides take weight 1f, so the width left after the 32 dp convert icon and the
            // two 4 dp gaps is split evenly; the target side uses Arrangement.End so the two
            // amounts sit against opposite card edges.
            BonusInfo(
                modifier = Modifier.weight(1f),
                client = item.fromClient,
                amount = item.fromAmount
            )

            Image(
                painter = painterResource(id = R.drawable.ic_bonus_convert),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )

            BonusInfo(
                modifier = Modifier.weight(1f),
                client = item.toClient,
                amount = item.toAmount,
                arrangement = Arrangement.End
            )
        }

        // For a fromClient named A, a toClient named B and a rate of 2.5, this reads 1Б A = 2.5 Б
        // B; the rate is put into the string directly, not through the amount formatter.
        PdsText(
            text = "1Б ${item.fromClient.displayName()} = ${item.rate} Б ${item.toClient.displayName()}",
            color = PDSTheme.colors.text.tertiary,
            style = PDSTheme.typography.regular.caption
        )

    }
}
