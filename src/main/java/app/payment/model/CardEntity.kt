/*
 * Describes one saved payment card, with masked number and default flag.
 */
package app.payment.model

data class CardEntity(
    val id: String,
    val expire: String,
    val name: String,
    val accountId: String,
    val maskedPan: String,
    val isDefault: Boolean,
)
