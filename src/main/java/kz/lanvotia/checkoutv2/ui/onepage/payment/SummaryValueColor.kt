package kz.lanvotia.checkoutv2.ui.onepage.payment

/** The colour of a summary row's value (checkout.summary.SummaryItem's). */
enum class SummaryValueColor
