package kz.lanvotia.mobile.screens.profile.cards

import app.cards.CardListUI
import app.cards.CardUI
import app.payment.model.CardListEntity
import java.util.Calendar
import kz.lanvotia.mobile.R
import network.StringResources

/**
 * The saved cards as the screens show them: the default card is the selected one, a card without a
 * name is called "card" in the app's language, a card whose expiry (MM/YY) is before this month is
 * expired and kept only when withExpired.
 */
suspend fun CardListEntity.toCardItems(languageResources: StringResources, withExpired: Boolean): CardListUI {
    val now = Calendar.getInstance()
    val thisMonth = now.get(Calendar.YEAR) % 100 * 12 + now.get(Calendar.MONTH) + 1
    val cardName = languageResources.getString(R.string.saved_card_name).orEmpty()
    return CardListUI(cards.map { card ->
        val (month, year) = card.expire.split("/").map { it.trim().toIntOrNull() ?: 0 } + listOf(0, 0)
        CardUI(
            id = card.id,
            expire = card.expire,
            name = card.name.ifBlank { cardName },
            isMasterCard = card.maskedPan.startsWith("5"),
            accountId = card.accountId,
            maskedPan = card.maskedPan,
            selected = card.isDefault,
            isExpired = year * 12 + month < thisMonth
        )
    }.filter { withExpired || !it.isExpired })
}
