/*
 * Builds the order details top app bar inside PDSTheme, with a navigation control and a title made
 * by formatting the order_is string with an identifier taken from the order.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import androidx.compose.runtime.Composable
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.pixeldesignsystem.compose.toolbar.PdsTopAppBar
import app.order.models.OrderDetailsEntity

internal class OrderTopBarContent(
    private val fragment: OrdersDetailsFragment,
    private val state: OrderDetailsEntity,
) {

    @Composable
    operator fun invoke() {
        PDSTheme {
            val order = state.order
            // Retail orders are titled by their external number, others by their id.
            val title = if (order.isRetail == true) {
                // A retail order with a null externalId gets an empty identifier, and an isRetail
                // of null or false takes the id branch below.
                fragment.getString(R.string.order_is, order.externalId.orEmpty())
            } else {
                fragment.getString(R.string.order_is, order.id ?: "")
            }
            fragment.PdsTopAppBar(
                title = title,
                hasNavigation = true,
            )
        }
    }
}
