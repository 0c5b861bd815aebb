/*
 * Wraps a list of saved cards as a single payload.
 */
package app.payment.model

data class CardListEntity(
    val cards: List<CardEntity>,
)
