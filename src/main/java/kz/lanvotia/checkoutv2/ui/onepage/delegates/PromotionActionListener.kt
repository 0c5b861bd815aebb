package kz.lanvotia.checkoutv2.ui.onepage.delegates

import delivery.DeliveryWarning

/**
 * Callers may omit the payload; it then defaults to DeliveryWarning.Default.
 */
interface PromotionActionListener {
    fun onAction(payload: DeliveryWarning = DeliveryWarning.Default)
}
