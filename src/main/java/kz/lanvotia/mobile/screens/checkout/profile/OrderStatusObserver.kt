/*
 * Drives the order result screen from each order refresh, polling by posting refreshOrder calls on
 * the root view after a delay. An error emission retries after three seconds. A success updates
 * the cancel and reorder buttons, then either opens payment or retries after one second, sets the
 * status icon and branches on status. Cancelled, refunded or returned orders end polling with a
 * close button, while other statuses schedule another refresh and show a banner before credit
 * handling reads the last payment action. cartContent's element is both read and written here, so
 * the payment copied into it is what later refreshOrder calls receive.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.core.ErrorHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.pixeldesignsystem.setDebouncedOnClickListener
import app.network.api.Resource
import usecase.OrderCancelChecker

class OrderStatusObserver(
    private val orderId: String,
    private val cartContent: Ref.ObjectRef<CartContentEntity>,
    private val fragment: CheckoutResultFragment
) : Observer<Resource<OrderEntity>> {

    override fun onChanged(resource: Resource<OrderEntity>) {
        // Error emissions schedule another refresh and show the error; loading emissions are
        // dropped here.
        if (resource.status == Status.ERROR) {
            fragment.binding.root.postDelayed({
                fragment.refreshOrder(orderId, cartContent.element)
            }, 3000)

            ErrorHandler.showError(fragment, resource.message)
            return
        }
        if (resource.status != Status.SUCCESS) return

        val order = resource.data

        order?.let { currentOrder ->
            with(fragment.binding) {
                tvCancelOrder.apply {
                    // The cancel link shows when either the fragment's use case or
                    // OrderCancelChecker accepts the order, and its click opens the cancel dialog
                    // for this same order.
                    visibility = if (fragment.showCancelOrderButtonUseCase.checkCancelOrderButton(currentOrder) || OrderCancelChecker.isCancellable(currentOrder)) View.VISIBLE else View.GONE
                    setOnClickListener { showAlertDialog(currentOrder, fragment) }
                }
            }
        }

        fragment.binding.reorderBt.apply {
            // Reorder appears only for cancelled or completed orders, and a null reorderDisabled
            // counts as allowed. For example, status "order_completed" with reorderDisabled null
            // gives VISIBLE, and with true gives GONE.
            visibility = if ((order?.status == "order_cancelled" || order?.status == "order_completed") && order?.reorderDisabled != true) View.VISIBLE else View.GONE
            setOnClickListener {
                CheckoutResultFragment.reOrder(fragment, order)
            }
        }

        // Only the first payment action's URL is checked, so a URL on a later action does not
        // count here.
        val paymentUrl = order?.payment?.actions?.firstOrNull()?.url

        // With a URL and no loan, the payment is copied into the cart, the current cart is pushed
        // to the view model and the payment screen opens. Otherwise the order is polled again
        // after one second.
        if (paymentUrl != null && !fragment.isLoan) {
            fragment.binding.buttonOrder.setText(fragment.getString(R.string.button_pay))
            cartContent.element.payment = order?.payment

            CartContentEntity.current?.let { current ->
                fragment.checkoutViewModel.cartContent.setValue(current)
            }

            fragment.checkoutViewModel.viewModelScope.launch {
                fragment.openPayment()
            }

            fragment.binding.progress.visibility = View.GONE
            fragment.binding.buttonOrder.setState(PdsButton.State.Enabled)
        } else {
            fragment.binding.root.postDelayed({
                fragment.refreshOrder(orderId, cartContent.element)
            }, 1000)
        }

        val orderStatus = order?.status
        fragment.isCredit = order?.payment?.credit != null
        // The match uses contains, so any status text holding "order_cancelled" gets the error
        // icon, while "order_refunded" still shows the success icon.
        val icon = if (orderStatus != null && orderStatus.contains("order_cancelled")) {
            R.drawable.ic_check_error
        } else {
            R.drawable.ic_check_good
        }
        fragment.binding.checkImageview.setImageResource(icon)

        // Created and on-hold orders do nothing in this when and go on to the three-second refresh
        // below.
        when (orderStatus) {
            "order_created", "order_on_hold" -> {
            }
            "order_cancelled", "order_refunded", "order_returned" -> {
                with(fragment.binding) {
                    progress.visibility = View.GONE
                    buttonOrder.setState(PdsButton.State.Enabled)

                    buttonOrder.setText(fragment.getString(R.string.button_close))
                    // These three statuses return before the refresh is scheduled, so polling
                    // stops and the button only finishes the flow.
                    buttonOrder.setDebouncedOnClickListener { fragment.finishFlow(fragment.requireActivity()) }

                    result3Textview.text =
                        if (!fragment.isLoan && fragment.isCredit) fragment.getString(R.string.credit_cancelled) else ""
                    result3Textview.visibility = if (result3Textview.text.isNotBlank()) View.VISIBLE else View.GONE

                    fragment.showBanner(orderStatus)
                    fragment.isLoadingPending = false
                }
                return
            }
            else -> {
                // All other statuses, including a null one, let initViews lay out the screen from
                // this resource.
                fragment.initViews(orderId, resource)
            }
        }

        fragment.binding.root.postDelayed({
            fragment.refreshOrder(orderId, cartContent.element)
        }, 3000)

        orderStatus?.let {
            val shipping = cartContent.element.shipping
            // Only a courier order with status "order_arrived" switches to the
            // "order_delivery_arrived" banner; every other case shows the raw status.
            if (shipping?.type == "COURIER_DELIVERY" && orderStatus == "order_arrived") {
                fragment.showBanner("order_delivery_arrived")
            } else {
                fragment.showBanner(orderStatus)
            }

            // When the screen is opened with from_save_decision set to true, it is laid out again
            // and the credit branch is skipped. The refresh posted above still runs.
            if (fragment.arguments?.get("from_save_decision") == true) {
                fragment.initViews(orderId, resource)
                return
            }

            if (fragment.isCredit) {
                cartContent.element.payment = order?.payment
                fragment.binding.progress.visibility = View.GONE
                fragment.binding.buttonOrder.setState(PdsButton.State.Enabled)

                val actions = order?.payment?.actions
                if (!actions.isNullOrEmpty()) {
                    // The last action decides what happens next, while the first one supplied the
                    // payment URL above.
                    val redirectAction = actions.last()
                    with(fragment.binding) {
                        // Loan credits get the loan continue text, and every other credit type
                        // gets the installment text.
                        result3Textview.text = if (cartContent.element.payment?.credit?.type == "LOAN")
                            fragment.getString(R.string.credit_loan_continue_status)
                        else
                            fragment.getString(R.string.credit_installment_continue_status)
                        result3Textview.visibility = if (result3Textview.text.isNotBlank()) View.VISIBLE else View.GONE
                    }
                    when (redirectAction.type) {
                        "go_redirect" -> {
                            // A go_redirect action on a credit payment puts the button into
                            // loading. In either case, the click handler runs the redirect
                            // handling for that action.
                            if (CheckoutResultFragment.isCreditPayment(cartContent.element)) {
                                fragment.binding.progress.visibility = View.VISIBLE
                                fragment.binding.buttonOrder.setState(PdsButton.State.Loading)
                            }
                            fragment.binding.buttonOrder.setDebouncedOnClickListener {
                                initViewRedirectAction(
                                    resource,
                                    fragment,
                                    orderId,
                                    redirectAction
                                )
                            }
                        }
                        "full_approve",
                        "alternative_term",
                        "alternative_program_type",
                        "alternative_term_and_program_type" -> {
                            // Approval actions clear the status note and show the congratulations
                            // banner. For a CREDIT payment type, the banner text becomes the
                            // loan-endorsed wording.
                            if (CheckoutResultFragment.isCreditPayment(cartContent.element)) {
                                fragment.binding.result3Textview.text = ""
                                fragment.binding.result3Textview.visibility = if (fragment.binding.result3Textview.text.isNotBlank()) View.VISIBLE else View.GONE
                                fragment.binding.cvCongratulationsBanner.visibility = View.VISIBLE
                                if (order?.payment?.type == kz.lanvotia.mobile.model.checkout.order.Payment.Type.CREDIT.value) {
                                    fragment.binding.tvInstallmentEndorsedText.text = fragment.getString(R.string.loan_endorsed)
                                }
                                fragment.binding.buttonOrder.setDebouncedOnClickListener {
                                    initViewBannerAction(
                                        fragment
                                    )
                                }
                            }
                        }
                    }
                } else if (order?.payment?.credit?.partner == "halykbank") {
                    fragment.binding.progress.visibility = View.VISIBLE
                    fragment.binding.buttonOrder.setState(PdsButton.State.Loading)

                    if (!fragment.isResultShown) {
                        fragment.isResultShown = true
                        fragment.checkoutViewModel.requestCreditStatus(fragment.getToken(), orderId)
                    }
                }
            } else if (resource.status == Status.ERROR) {
                fragment.binding.root.postDelayed({
                    fragment.refreshOrder(orderId, cartContent.element)
                }, 3000)

                ErrorHandler.showError(fragment, resource.message)
            }
        }
    }
}
