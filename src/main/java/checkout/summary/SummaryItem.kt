/*
 * Holds one summary row: its title, its value text and the value's colour.
 */
package checkout.summary

import kz.lanvotia.checkoutv2.ui.onepage.payment.SummaryValueColor

class SummaryItem(
    val title: String,
    val value: String,
    val summaryValueColor: SummaryValueColor,
)
