/*
 * Bundles the footer state: an optional summary, a button style and the checkout button.
 */
package app.checkout.onepage

import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle

data class OnePageFooterUi(
    val summary: OnePageFooterSummary?,
    val buttonStyle: ButtonStyle,
    val checkoutButton: OnePageCheckoutButton,
)
