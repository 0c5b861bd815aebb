/*
 * Fetches the current order again for the checkout's merchant type and pushes it into the view
 * model's cart. A failed fetch, a missing merchant code or any other merchant type leaves the cart
 * unchanged.
 */
package kz.lanvotia.checkoutv2.ui.onepage

import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import result.ApiResult

internal suspend fun updateOrderWithMergedCart(viewModel: OnePageCheckoutViewModel) {
    // With no merchant code set, nothing is fetched and the function returns at once.
    val merchantType = viewModel.merchantTypeCode.value ?: return
    when (MerchantType.fromCode(merchantType)) {
        MerchantType.LANVOTIA -> {
            val orderResult = viewModel.getOrdersUseCase(refresh = true)
            // Only an ApiResult.Success reaches updateCart; any other result is dropped silently,
            // with no warning.
            if (orderResult is ApiResult.Success) {
                viewModel.updateCart(orderResult.data, MerchantType.LANVOTIA.code)
            }
        }

        MerchantType.AIRBA_FRESH -> {
            val orderResult = viewModel.getAirbaFreshOrdersUseCase(force = true)
            if (orderResult is ApiResult.Success) {
                // Shipping is reset to courier, and the cart is stored under the LANVOTIA code
                // even though it came from the AIRBA_FRESH flow.
                viewModel.updateCart(
                    order = orderResult.data.copy(
                        shipping = ShippingEntity(
                            type = ShippingEntity.Type.COURIER.value
                        )
                    ),
                    merchantType = MerchantType.LANVOTIA.code
                )
            }
        }

        else -> {}
    }
}
