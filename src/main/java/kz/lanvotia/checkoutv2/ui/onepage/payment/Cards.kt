/*
 * Draws the checkout's horizontally scrolling row of saved payment cards, followed by a tile for
 * paying with another card. CheckoutCardsView passes each card to CardsView and marks it selected
 * when its accountId matches the card held in chosenSavedCard. The other-card tile is marked when
 * that state holds null. Clicks change no local state: they only call the caller's choseSavedCard,
 * so the highlight moves only when the caller updates chosenSavedCard.
 */
package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.cards.CardUI
import app.elberio.cards.PdsCard
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import theme.getColors
import theme.getTypography

/**
 * Draws one saved card as a bordered pill with a brand icon and name; selected switches the border
 * and text to the brand primary color.
 */
@Composable
fun CardsView(
    card: CardUI,
    selected: Boolean,
    onCardClick: (CardUI) -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Padding is applied before clip and clickable, so the 8dp end gap stays outside both the
    // rounded clip and the touch area, and the ripple is bounded by the 32dp corners.
    val cardModifier = Modifier
        .padding(end = 8.dp)
        .clip(RoundedCornerShape(32.dp))
        .clickable(
            interactionSource = interactionSource,
            indication = ripple()
        ) {
            onCardClick(card)
        }
    PdsCard(
        modifier = cardModifier,
        shape = RoundedCornerShape(32.dp),
        border = if (selected) BorderStroke(1.dp, PDSTheme.colors.brand.primary) else BorderStroke(1.dp, PDSTheme.colors.neutral.border),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only cards with isMasterCard get the Mastercard icon; every other card shows the
            // Visa icon through the elvis fallback.
            Image(
                painter = (if (card.isMasterCard) painterResource(R.drawable.ic_mastercard) else null)
                    ?: painterResource(R.drawable.ic_visa_card),
                contentDescription = "cardType",
            )

            Text(
                text = card.name,
                modifier = Modifier.padding(start = 8.dp),
                color = if (selected) getColors().brand.primary else getColors().neutral.text,
                style = getTypography().body.regular,
            )
        }
    }
}

@Composable
fun CheckoutCardsView(
    cards: List<CardUI>,
    chosenSavedCard: State<CardUI?>,
    choseSavedCard: (CardUI?) -> Unit,
) {
    // With an empty list nothing is drawn, not even the other-card tile.
    if (cards.isNotEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .horizontalScroll(rememberScrollState())
                .background(PDSTheme.colors.background.base),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            cards.forEach { card ->
                val isSelected = card.accountId == chosenSavedCard.value?.accountId
                CardsView(
                    card = card,
                    selected = isSelected,
                    onCardClick = { choseSavedCard(CardUI.copyWithSelected(it, !it.selected)) }
                )
            }

            // Placed after all saved cards inside the same scroll; clicking it sends null, which
            // clears the saved-card choice.
            PayWithAnotherCard(
                selected = chosenSavedCard.value == null,
                onClick = { choseSavedCard(null) }
            )
        }
    }
}

@Composable
fun PayWithAnotherCard(
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Same pill styling as CardsView but without end padding.
    PdsCard(
        modifier = Modifier
            .clip(RoundedCornerShape(32.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = { onClick() }
            ),
        shape = RoundedCornerShape(32.dp),
        border = if (selected) BorderStroke(1.dp, PDSTheme.colors.brand.primary) else BorderStroke(1.dp, PDSTheme.colors.neutral.border),
        elevation = 0.dp,
    ) {
        Text(
            text = stringResource(id = R.string.add_card),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = if (selected) getColors().brand.primary else getColors().neutral.text,
            style = getTypography().body.regular,
        )
    }
}
