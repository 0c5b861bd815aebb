/*
 * Bundles a bank's logo, name, credit limit text and click callback.
 */
package app.broker.model

class CreditLimitCard (
    val logo: String,
    val bank: String,
    val creditLimit: String,
    val onClick: () -> Unit,
)
