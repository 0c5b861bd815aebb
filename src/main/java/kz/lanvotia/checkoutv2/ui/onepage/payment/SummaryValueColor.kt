package kz.lanvotia.checkoutv2.ui.onepage.payment

/** The colour of a summary row's value (written: checkout.summary.SummaryItem names it; nothing gives a constant). */
enum class SummaryValueColor
