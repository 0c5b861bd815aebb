package kz.lanvotia.mobile.screens.profile.cards.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cards.CardUI
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.PDSButton
import kz.lanvotia.mobile.screens.profile.cards.CardsViewModel
import result.Result2 as ResultState

/**
 * The saved cards: each with its name, number and expiry, the default one selected (tapping
 * another makes it the default), a bin that asks to delete it; the add-card button below. A failed
 * load offers a retry.
 */
@Composable
fun CardsView(
    onCardClick: (String, Boolean) -> Unit,
    onDeleteClick: (String) -> Unit,
    onAddCardClick: () -> Unit,
    onRefresh: () -> Unit,
    viewModel: CardsViewModel = hiltViewModel(),
) {
    val cards by viewModel.cards.collectAsStateWithLifecycle()
    Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        when (val state = cards) {
            is ResultState.Success -> state.value.forEach { card -> CardRow(card, onCardClick, onDeleteClick) }
            is ResultState.Error -> Text(
                text = stringResource(R.string.something_went_wrong),
                style = PDSTheme.typography.body.regular,
                color = PDSTheme.colors.text.primary,
                modifier = Modifier.clickable(onClick = onRefresh).padding(vertical = 12.dp),
            )
            else -> {}
        }
        PDSButton(
            text = stringResource(R.string.add_card),
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            onClick = onAddCardClick,
        )
    }
}

@Composable
private fun CardRow(card: CardUI, onCardClick: (String, Boolean) -> Unit, onDeleteClick: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onCardClick(card.id, card.selected) }.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = card.selected, onClick = { onCardClick(card.id, card.selected) })
        Image(
            painter = painterResource(if (card.isMasterCard) R.drawable.ic_mastercard else R.drawable.ic_visa_card),
            contentDescription = null,
        )
        Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp)) {
            Text(
                text = "${card.name} ${card.maskedPan}",
                style = PDSTheme.typography.body.regular,
                color = PDSTheme.colors.text.primary,
            )
            Text(
                text = stringResource(R.string.expire_date, card.expire),
                style = PDSTheme.typography.body.regular,
                color = if (card.isExpired) PDSTheme.colors.accent.text else PDSTheme.colors.text.secondary,
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_trash),
            contentDescription = stringResource(R.string.delete),
            modifier = Modifier.clickable { onDeleteClick(card.id) },
        )
    }
}
