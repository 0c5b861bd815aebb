/*
 * Pairs a month label with the callback run when it is clicked.
 */
package app.broker.model

class MonthOption(val month: String, val onClick: () -> Unit)
