/*
 * Immutable display model for a payment card; changing the selection produces a new copy through
 * copyWithSelected instead of altering the existing instance.
 */
package app.cards

data class CardUI(
    val id: String,
    val expire: String,
    val name: String,
    val isMasterCard: Boolean,
    val accountId: String,
    val maskedPan: String,
    val selected: Boolean,
    val isExpired: Boolean
) {
    companion object {
        @JvmStatic
        fun copyWithSelected(card: CardUI, selected: Boolean): CardUI {
            return card.copy(selected = selected)
        }
    }
}
