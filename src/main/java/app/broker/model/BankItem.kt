/*
 * Holds a bank's logo, name and a count for display together.
 */
package app.broker.model

class BankItem(
    val logo: String,
    val bank: String,
    val count: Int,
)
