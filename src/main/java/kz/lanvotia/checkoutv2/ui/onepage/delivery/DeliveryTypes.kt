package kz.lanvotia.checkoutv2.ui.onepage.delivery

import androidx.compose.runtime.Composable

/**
 * Draws nothing, for slots where a delivery type shows no content.
 */
val emptyDeliveryTypeContent = @Composable {}

val emptyDeliveryTypeSlot = @Composable {}
