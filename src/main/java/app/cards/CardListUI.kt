/*
 * Wraps a list of card display models as one immutable value.
 */
package app.cards

data class CardListUI(val cards:List<CardUI>)
