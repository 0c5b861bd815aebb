/*
 * Stores a composable that shows DeliveryContainer with a null url, so its tracking row is never
 * drawn.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory.compose

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.R

internal val deliveryLambda: @Composable () -> Unit = {
    DeliveryContainer(R.drawable.ic_indrive, R.string.indrive_delivery_tracking, null)
}
