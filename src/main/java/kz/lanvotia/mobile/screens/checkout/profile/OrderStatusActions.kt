package kz.lanvotia.mobile.screens.checkout.profile

import app.network.api.Resource
import kz.lanvotia.domain.models.order.Action
import kz.lanvotia.domain.models.order.OrderEntity

/** The cancel button's click (OrderStatusObserver): asks for the order's cancelling, which the page's cancelOrderRequest opens. */
internal fun showAlertDialog(order: OrderEntity, fragment: CheckoutResultFragment) {
    fragment.checkoutViewModel.cancelOrderRequest.value = order
}

/** A credit's redirect action: the action done for the order, then its link opened (InitViewCancelClick). */
internal fun initViewRedirectAction(resource: Resource<OrderEntity>, fragment: CheckoutResultFragment, orderId: String, action: Action) =
    InitViewCancelClick(resource, fragment, orderId, action)(fragment.binding.buttonOrder)

/** An approved credit's banner: on to the contract's signing. */
internal fun initViewBannerAction(fragment: CheckoutResultFragment) =
    InitViewSignContractClick(fragment)(fragment.binding.buttonOrder)
