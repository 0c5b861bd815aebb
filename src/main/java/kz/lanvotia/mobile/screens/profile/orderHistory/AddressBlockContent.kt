/*
 * Builds the shipping block of the order details screen and routes its user actions back to
 * OrdersDetailsFragment. The composable gives OrderDetailsShippingContainer the shipping UI model,
 * the view model's changingStateView stream and four callbacks. Each callback is a private
 * extension on the fragment, so it reads the fragment's view model, language resources, interval
 * bounds and navigation arguments only when the user taps. Two callbacks navigate: one starts an
 * external activity showing the address, the other opens the change-shipping destination with the
 * order's products and total. The other two open the carrier's site in the in-app web view and
 * copy a tracking code to the clipboard.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import android.content.ClipboardManager
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import orders.details.ActionOrdersDetailFragmentToChangeShippingFragment
import extensions.orZero
import intents.OrderAddressIntents
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.pixeldesignsystem.compose.PDSTheme
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.OrderDetailsChangeDeliveryParam
import kz.lanvotia.mobile.screens.profile.orderHistory.change.model.OrderDetailsShippingUi
import kz.lanvotia.mobile.screens.profile.orderHistory.compose.OrderDetailsShippingContainer

@Composable
internal fun AddressBlockContent(
    fragment: OrdersDetailsFragment,
    shippingUi: OrderDetailsShippingUi,
    order: OrderEntity
) {
    PDSTheme {
        val shippingFlow = fragment.viewModel.changingStateView
        // The arguments are positional, so they must follow the container's parameter order;
        // swapping two lambdas of the same shape could still compile and wire a tap to the wrong
        // action.
        OrderDetailsShippingContainer(
            shippingUi,
            { fragment.openShippingAddress(order) },
            { shipping -> fragment.openChangeShipping(order, shipping) },
            shippingFlow,
            { fragment.openDhlSite() },
            { trackingCode -> fragment.copyDHLTrackingCode(trackingCode) },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
        )
    }
}

private fun OrdersDetailsFragment.openShippingAddress(order: OrderEntity) {
    val shipping = order.shipping
    // Without shipping data there is no address to show, so the tap does nothing.
    if (shipping != null) {
        val resources = languageResources
        val start = intervalStart
        val end = intervalEnd
        val model = viewModel
        // The screen title uses the order id from the navigation arguments, while the
        // change-shipping flow uses order.idText.
        val orderId = getArgs().orderId
        val orderText = model.resourceProvider.getString(R.string.order)
        startActivity(
            OrderAddressIntents.createIntent(
                resources,
                shipping,
                start,
                end,
                model.textFormatter.format(orderId, orderText)
            )
        )
    }
}

private fun OrdersDetailsFragment.openChangeShipping(
    order: OrderEntity,
    shipping: OrderDetailsShippingUi.OrderShipping
) {
    val orderId = order.idText
    // Products with no merchant code or SKU are still sent, with an empty string in that field,
    // and a null product list sends no items.
    val products = order.products?.map { product ->
        OrderDetailsChangeDeliveryParam.DeliveryProducts(
            product.merchant?.code ?: "",
            product.quantity.orZero(),
            product.sku ?: ""
        )
    } ?: emptyList()
    val param = OrderDetailsChangeDeliveryParam(products, order.calculation?.grandTotal ?: "")
    // The change screen reads the order's shipping time as the store gives it (ISO 8601), not the shown day.
    findNavController().navigate(ActionOrdersDetailFragmentToChangeShippingFragment(orderId, param, shipping.copy(date = order.shipping?.shippingTime)))
}

private fun OrdersDetailsFragment.openDhlSite() {
    findNavController().navigate(
        R.id.action_ordersDetailFragment_to_webViewFragment,
        bundleOf("targetUrl" to "https://www.dhl.com/kz-ru/home.html")
    )
}

private fun OrdersDetailsFragment.copyDHLTrackingCode(trackingCode: String) {
    // The copy runs in the fragment's lifecycleScope, so it is cancelled if the fragment's
    // lifecycle is destroyed before it finishes.
    lifecycleScope.launch {
        val useCase = copyTextUseCase
        val clipboard = requireContext().getSystemService("clipboard") as ClipboardManager
        val message = languageResources.getString(R.string.dhl_tracking_copied)
        useCase.execute(trackingCode, clipboard, message)
    }
}
