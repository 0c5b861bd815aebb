/*
 * Shows the result of a placed order. It takes the global cart snapshot, or rebuilds it from the
 * current order, and fills the summary views for products, promotions, delivery, payment, promo
 * discount, totals and bonuses. It then asks the activity-scoped checkout view model for the order
 * and its status. Each orderResult emission without data triggers another status refresh. The
 * first emission with data runs confirmed(), which swaps the loading button for its final action:
 * loan orders return to RootActivity and send a one-time confirmation, other orders open the order
 * details. Cancel and reorder outcomes arrive as fragment results and end in finishing the
 * activity or showing a status sheet.
 */
package kz.lanvotia.mobile.screens.checkout.profile

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import checkoutresult.BaseLayoutFragment
import checkoutresult.CheckoutResultFragmentArgs
import belnodex.ExpandableSheet
import dialogs.showConfirmationDialog
import formatting.PriceFormatter
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import app.binding.CheckoutResultBinding as CheckoutResultFragmentBinding
import kz.lanvotia.mobile.model.checkout.order.Payment
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.pixeldesignsystem.setDebouncedOnClickListener
import kz.lanvotia.mobile.root.RootActivity
import kz.lanvotia.mobile.screens.cart.adapter.CartAdapter
import kz.lanvotia.mobile.screens.checkout.openOrderDetails
import kz.lanvotia.mobile.screens.checkout.profile.viewmodels.CheckoutActivityViewModel
import kz.lanvotia.mobile.screens.checkout.elneDor.common.CheckoutElneDorViewModel
import kz.lanvotia.mobile.screens.profile.orderHistory.CancelOrderFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.ReorderFragment
import kz.lanvotia.mobile.screens.profile.orderHistory.StatusBottomSheet
import kz.lanvotia.mobile.screens.utils.expandPromotions
import kz.lanvotia.mobile.util.extractLoanAppId
import kz.lanvotia.ui.utils.extensions.formatReadableDay
import logging.DebugLogger
import cancelorder.ShowCancelOrderButtonUseCase
import orders.isTechnoCreditOrder
import ui.gifts.GiftOrSetAdapter
import timber.log.Timber
import app.core.BankIconResolver
import app.network.api.Resource
import orderresult.OrderResultTracker

class CheckoutResultFragment : BaseLayoutFragment(R.layout.checkout_result_fragment), ExpandableSheet {
    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var showCancelOrderButtonUseCase: ShowCancelOrderButtonUseCase

    /**
     * Set in onViewCreated when the order's payment has a credit block. It selects the
     * confirmation dialog on back press, the credit waiting text and the credit confirmed text. It
     * is reset in onDestroyView.
     */
    internal var isCredit: Boolean = false
    /**
     * Set in onViewCreated from isCreditPayment. When true, back press is swallowed, the waiting
     * text is empty, the total title shows the loan amount, and confirmed() takes the loan branch.
     */
    internal var isLoan: Boolean = false

    /**
     * Unlike the flags reset in onDestroyView, this flag is written to the saved state under
     * "is_confirmation_sent" and read back in onCreate, so it survives recreation of the whole
     * fragment.
     */
    private var isConfirmationSent: Boolean = false

    @Inject
    lateinit var resultTracker: OrderResultTracker
    /**
     * Cleared in onDestroyView together with the other view-bound flags.
     */
    internal var isResultShown: Boolean = false

    val binding by viewBinding(CheckoutResultFragmentBinding::bind)

    /**
     * Suspends the calling thread until the session returns the access token. onViewCreated treats
     * an empty token as a failed result and skips the summary.
     */
    fun getToken() = runBlocking { sessionManager.fetchAccessToken() }

    private val navArgs: CheckoutResultFragmentArgs by navArgs()

    /**
     * Both view models are scoped to the activity, so their LiveData and loading state outlive
     * this fragment's view and are shared with the other checkout screens of the same activity.
     */
    internal val checkoutViewModel by activityViewModels<CheckoutActivityViewModel>()
    internal val installmentViewModel by activityViewModels<CheckoutElneDorViewModel>()

    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    /**
     * Reads the main view model on every access rather than caching the value.
     */
    internal val addToCartAnalytics get() = mainActivityViewModel.addToCartAnalytics

    override fun isExpanded(): Boolean = false

    /**
     * Looks up a string resource and a color resource that share the name stringName at runtime;
     * getIdentifier returns 0 when a name is missing. For example, if only the string exists, the
     * card shows that text but keeps its previous background. If the string is missing, the card
     * is hidden whatever the color lookup finds.
     */
    fun showBanner(stringName: String) {
        val resources = requireContext().resources
        val bannerId = resources.getIdentifier(stringName, "string", requireContext().packageName)
        val bannerText = if (bannerId != 0) requireContext().getString(bannerId) else null

        if (bannerText != null) {
            binding.tvOrderStatus.text = bannerText
            binding.orderResultCard.visibility = View.VISIBLE
        } else {
            binding.orderResultCard.visibility = View.GONE
        }

        val colorId = resources.getIdentifier(stringName, "color", requireContext().packageName)
        val colorValue = if (colorId != 0) {
            try {
                ContextCompat.getColor(requireContext(), colorId)
            } catch (_: Resources.NotFoundException) {
                null
            }
        } else null

        colorValue?.let {
            binding.orderResultCard.setCardBackgroundColor(it)
            binding.childView.setBackgroundColor(it)
        }
    }

    /**
     * The checks run in order, so loan wins over credit. With isLoan and isCredit both true, the
     * text is empty and the view is hidden.
     */
    fun updateWaitingStatus() {
        binding.result3Textview.text =
            if (isLoan) ""
            else if (isCredit) getString(R.string.wait_credit)
            else getString(R.string.wait)
        binding.result3Textview.isVisible = binding.result3Textview.text.isNotBlank()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in onSaveInstanceState. A fresh start defaults the
        // flag to false.
        isConfirmationSent = savedInstanceState?.getBoolean("is_confirmation_sent") ?: false
        // The callback is tied to the fragment's lifecycle and stays enabled. Every back press is
        // therefore consumed here and never reaches the default handling while this fragment is
        // active.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Returning without action swallows the press, so a loan result screen cannot be
                // left with back.
                if (isLoan) return
                if (isCredit) {
                    activity?.let {
                        // The dialog's answer is observed with the view lifecycle. Only a positive
                        // answer finishes the activity; cancel leaves the screen as it is.
                        showConfirmationDialog(
                            it, getString(R.string.credit_break_request), null,
                            getString(R.string.button_yes),
                            getString(R.string.button_cancel)
                        ).observe(viewLifecycleOwner) { isPositive ->
                            if (isPositive) {
                                activity?.finish()
                            }
                        }
                    }
                } else {
                    this@CheckoutResultFragment.requireActivity().finish()
                }
            }
        })
    }

    /**
     * Starts true and is cleared only in confirmed(). onDestroyView sets it back to true, so a new
     * view starts in the loading state again.
     */
    internal var isLoadingPending: Boolean = true

    /**
     * Resetting these flags on view destruction makes a recreated view start in the loading state.
     * The confirmation flag is kept, so the confirmation is not sent again for the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isCredit = false
        isLoan = false
        isLoadingPending = true
        isResultShown = false
    }

    /**
     * While the result is still pending, each resume restores the loading UI. isLoadingPending is
     * cleared once the result is confirmed.
     */
    override fun onResume() {
        super.onResume()
        if (isLoadingPending) {
            with(binding) {
                progress.visibility = View.VISIBLE
                buttonOrder.state = PdsButton.State.Loading
                updateWaitingStatus()
                buttonOrder.setText(getString(R.string.button_continue))
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored for onCreate, which reads this key after recreation.
        outState.putBoolean("is_confirmation_sent", isConfirmationSent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DebugLogger.log(this)

        // Global cart snapshot, shared with other screens through CartContentEntity.current and
        // setCurrent.
        var order = CartContentEntity.current

        // Rebuilds the cart snapshot from the current order when there is no cart, or when the
        // cart's newOrderId no longer matches the current order's id. The rebuilt entity is stored
        // back as the current cart, so later screens see the same order. If
        // OrderEntity.EMPTY is null here, the id becomes the string "null", not a Kotlin
        // null.
        if (order == null || (OrderEntity.EMPTY != null && order.newOrderId != OrderEntity.EMPTY?.id.toString())) {
            order = CartContentEntity(
                calculation = OrderEntity.EMPTY?.calculation,
                payment = OrderEntity.EMPTY?.payment,
                products = OrderEntity.EMPTY?.products,
                shipping = OrderEntity.EMPTY?.shipping
            )

            order.newOrderId = OrderEntity.EMPTY?.id.toString()
            CartContentEntity.setCurrent(order)
        }

        // A non-blank navigation argument wins. Otherwise the cart's newOrderId is used, which
        // after the rebuild above equals the current order's id as a string.
        val orderId = if (navArgs.orderId.isNotBlank()) navArgs.orderId
        else {
            order?.newOrderId
        }

        // On this path no summary is filled and no order request is made; the fixed message is
        // passed to openOrderDetails. The installment loading observer and the fragment result
        // listeners below are still registered.
        if (getToken().isEmpty() || order == null || orderId == null) {
            Timber.d("token == null || order == null || orderId == null")
            openOrderDetails(
                requireActivity(), orderId,
                "\u0427\u0442\u043e-\u0442\u043e \u043f\u043e\u0448\u043b\u043e \u043d\u0435 \u0442\u0430\u043a..."
            )
        } else {

            with(binding) {

                // Lists the snapshot's products in a vertical list.
                recyclerView.adapter = CartAdapter(order, null)
                recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                // Only promotions of type "cart" are passed on, expanded by expandPromotions. When
                // promotions is null, the list keeps its layout visibility and gets no adapter.
                if (order.promotions != null) {
                    rvCartPromoCheckout.isVisible = order.promotions != null

                    rvCartPromoCheckout.adapter =
                        GiftOrSetAdapter(
                            expandPromotions(order.promotions?.filter {
                                "cart" == it.type
                            }!!), true
                        )
                }

                // Both flags are set before the texts below and the status observer read them. For
                // example, a CREDIT payment with another partner gives isCredit true and isLoan
                // false.
                this@CheckoutResultFragment.isCredit = order.payment?.credit != null
                this@CheckoutResultFragment.isLoan = isCreditPayment(order)

                tvOrderId.text = "${getString(R.string.order)} #$orderId"

                // The same count picks the plural form and fills the number into it.
                countTitleTextview.text =
                    requireContext().resources.getQuantityString(
                        R.plurals.number_of_products,
                        order.countItems(false),
                        order.countItems(false)
                    )

                val isCourier = "COURIER_DELIVERY" == order.shipping?.type

                // Only courier delivery and pickup get a label; any other shipping type leaves the
                // text empty.
                tvDeliveryMethodType.text =
                    if (isCourier) {
                        getString(R.string.delivery_method_courier)
                    } else if ("PICKUP" == order.shipping?.type) {
                        getString(R.string.pickup)
                    } else {
                        ""
                    }

                val deliveryAddress = order.deliveryAddress
                val deliveryDate = order.deliveryDateText
                // Joins the parts in the order address, pickup name, date, each of the first two
                // followed by ", ". For example, an address "Abay 1" and the date "Tomorrow" give
                // "Abay 1, Tomorrow". A pickup order adds the store name between them.
                val addresses = StringBuilder().apply {
                    deliveryAddress?.let {
                        append(it, ", ")
                    }

                    if ("PICKUP" == order.shipping?.type) {
                        append(order.shipping?.pickup?.name, ", ")
                    }

                    deliveryDate?.let {
                        append(it)
                    }
                }
                .toString()

                tvDeliveryDateAndAddress.text = addresses

                // With delivery data, the cost string is parsed as Int: "1500" is shown as a
                // formatted price, while "0", null or a non-numeric value shows the free text. A
                // pickup shows the store name. With neither, the text is left unchanged.
                if (order.shipping?.delivery != null) {
                    val deliveryCost = order.calculation?.delivery?.toIntOrNull() ?: 0
                    tvDeliveryCost.text =
                        if (deliveryCost > 0) PriceFormatter.formatPrice(deliveryCost, true)
                        else getString(R.string.free)
                } else if (order.shipping?.pickup != null) {
                    tvDeliveryCost.text = order.shipping?.pickup?.name ?: ""
                }

                // The card types share one label. For CREDIT, a credit type of "INSTALLMENT" picks
                // the installment prefix and any other type, including null, picks the loan
                // prefix. Unknown types give an empty text.
                tvPaymentMethodType.text =
                    when {
                        Payment.Type.CASH.value == order.payment?.type -> getString(R.string.payment_cash_method)

                        order.payment?.type in listOf(
                            Payment.Type.EPAY_CARD.value,
                            Payment.Type.SYRAREN_CARD.value,
                            Payment.Type.ONE_VISION_CARD.value,
                            Payment.Type.PAYBOX_CARD.value,
                            Payment.Type.SBERPAY_CARD.value,
                        )
                        -> getString(R.string.pay_by_card)

                        Payment.Type.CREDIT.value == order.payment?.type -> {
                            val prefixId = when (order.payment?.credit?.type) {
                                "INSTALLMENT" -> R.string.installment_prefix
                                else -> R.string.loan_prefix
                            }
                            getString(prefixId)
                        }
                        Payment.Type.TECHNO_INSTALLMENT.value == order.payment?.type -> {
                            getString(R.string.lanvotia_installment)
                        }
                        else -> ""
                    }

                // Digital
                val emailAddress: String? =
                    if (order.products != null) {
                        if (order.products!!.any { it.type == "digital" }) order.shipping?.digitalAddress?.email
                        else null
                    } else null

                // Card, credit and installment payments need the ID alert. A null type becomes
                // "null" through toString and matches none of the values.
                val showUnpackingAlert: Boolean =
                    arrayOf(
                        Payment.Type.EPAY_CARD.value,
                        Payment.Type.SYRAREN_CARD.value,
                        Payment.Type.PAYBOX_CARD.value,
                        Payment.Type.SBERPAY_CARD.value,
                        Payment.Type.ONE_VISION_CARD.value,
                        Payment.Type.CREDIT.value,
                        Payment.Type.TECHNO_INSTALLMENT.value
                    ).contains(order.payment?.type.toString())

                // There are four cases. With no email and no alert the view is hidden. With both,
                // the two texts are joined by a blank line. With only one, that single text is
                // shown.
                if (!(emailAddress.isNullOrEmpty() && !showUnpackingAlert)) {
                    if (showUnpackingAlert && !emailAddress.isNullOrEmpty()) {
                        tvRequirementsAlert.text = TextUtils.join(
                            "\n\n",
                            arrayOf(
                                getString(R.string.checkout_pick_up_requires_id_alert),
                                getString(R.string.checkout_electronic_product_will_be_sent_to_email_xs, emailAddress)
                            )
                        )
                    } else if (showUnpackingAlert) {
                        tvRequirementsAlert.text = getString(R.string.checkout_pick_up_requires_id_alert)
                    } else {
                        tvRequirementsAlert.text =
                            getString(R.string.checkout_electronic_product_will_be_sent_to_email_xs, emailAddress)
                    }
                    tvRequirementsAlert.visibility = View.VISIBLE
                } else {
                    tvRequirementsAlert.visibility = View.GONE
                }

                // This title can still be replaced by the prepayment title a few lines below.
                tvTotalTitle.text = if (isLoan) getString(R.string.loan_amount) else getString(R.string.total)

                // Only cash payments get a value, and it depends on the shipping type: courier or
                // store. All other combinations give an empty text.
                tvPaymentMethodValue.text =
                    when {
                        Payment.Type.CASH.value == order.payment?.type && ShippingEntity.Type.COURIER.value == order.shipping?.type -> {
                            getString(R.string.to_courier)
                        }

                        Payment.Type.CASH.value == order.payment?.type && ShippingEntity.Type.PICKUP.value == order.shipping?.type -> {
                            getString(R.string.at_the_store)
                        }

                        else -> ""
                    }

                // The discount string is parsed as BigDecimal and compared after stripping zeros.
                // "0.00" becomes zero and hides the promo, "500" shows it, and null or a
                // non-numeric value hides it.
                val promoDiscount = order.marketingUnits?.promocode?.totalDiscount
                val promoString =
                    if (promoDiscount?.toBigDecimalOrNull()?.stripTrailingZeros()?.let { it != BigDecimal.ZERO } == true) {
                        getString(R.string.promo_discount, PriceFormatter.formatPriceText(promoDiscount, true))
                    } else {
                        null
                    }
                tvPromoValue.text = promoString

                // The promo label follows the same decision as the value text above.
                tvPromoCode.visibility = if (promoString != null) View.VISIBLE else View.GONE

                // A prepayment above zero changes both the title here and the amount below. For
                // example, prepayment "20000" shows 20000 instead of sumToPay, while "0", null or
                // a non-numeric value falls back to sumToPay.
                if ((order.payment?.prepayment?.toIntOrNull() ?: 0) > 0) {
                    tvTotalTitle.text = getString(R.string.prepayment)
                }

                totalTextview.text =
                    if (order.payment?.prepayment != null &&
                        order.payment?.prepayment!!.toIntOrNull() != null &&
                        order.payment?.prepayment!!.toInt() > 0
                    ) {
                        PriceFormatter.formatPriceText(order.payment?.prepayment, true)
                    } else {
                        PriceFormatter.formatPriceText(order.calculation?.sumToPay, true)
                    }

                // Only the title's visibility is switched. The bonus value text is set only when
                // the amount is above zero.
                if (order.bonuses?.amount != null && order.bonuses?.amount!! > 0) {
                    bonusTextview.text = PriceFormatter.formatPrice(order.bonuses?.amount, true)
                    tvBonusTitle.visibility = View.VISIBLE
                } else {
                    tvBonusTitle.visibility = View.GONE
                }
            }

            // Captures this screen's orderId and cart merchant token. It is used both by the
            // status observer and for the first request below.
            fun updateOrderState() {
                checkoutViewModel.refreshOrderStatus(
                    getToken(),
                    orderId,
                    order?.merchant?.delegateToken
                )
            }

            // getOrder loads the order (orderEvent); cancelOrderRequest, observed below, opens the
            // matching cancel flow.
            checkoutViewModel.getOrder(getToken(), orderId, order.merchant?.delegateToken)
            checkoutViewModel.cancelOrderRequest.observe(viewLifecycleOwner) { entity ->
                showCancelOrder(entity)
            }

            // Result status
            checkoutViewModel.orderResult.observe(viewLifecycleOwner) { resource ->
                fun confirmed() {
                    // The flag is cleared first, so a later onResume no longer restores the
                    // loading UI over the final state.
                    isLoadingPending = false
                    with(binding) {
                        progress.visibility = View.GONE
                        buttonOrder.state = PdsButton.State.Enabled

                        // The loan branch hides the congratulations banner and replaces the close
                        // action with a return to the start screen.
                        if (isLoan) {
                            cvCongratulationsBanner.visibility = View.GONE
                            buttonOrder.setText(getString(R.string.back_to_purchase))

                            // The flag makes sure the loan confirmation is sent once per order
                            // screen, even though confirmed() can run on every emission and view
                            // recreation. It is launched in
                            // the activity view model's scope, so the send is not cancelled when
                            // this view goes away.
                            if (!isConfirmationSent) {
                                isConfirmationSent = true
                                checkoutViewModel.viewModelScope.launch {
                                    checkoutViewModel.checkoutRepository.sendConfirmation()
                                }
                            }

                            // CLEAR_TOP removes the activities above an existing RootActivity in
                            // the task instead of stacking a new one on top.
                            buttonOrder.setDebouncedOnClickListener {
                                val intent = Intent(requireContext(), RootActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                startActivity(intent)
                            }
                        } else {
                            Timber.d("orderHistoryFragment onButton orderId=$orderId")

                            buttonOrder.setDebouncedOnClickListener {
                                // Both observers are detached before leaving. Later emissions then
                                // neither rerun confirmed() nor open a cancel flow on this view.
                                checkoutViewModel.orderResult.removeObservers(viewLifecycleOwner)
                                checkoutViewModel.cancelOrderRequest.removeObservers(viewLifecycleOwner)

                                openOrderDetails(requireActivity(), orderId)
                            }
                            buttonOrder.setText(getString(R.string.button_close))
                            // Credit wins over preorder. A preorder shows the confirmed text with
                            // the shipping date made readable. Otherwise the text is empty and the
                            // view is hidden.
                            result3Textview.text =
                                if (isCredit) getString(R.string.credit_confirmed)
                                else when (resource.data?.preorder) {
                                    true -> getString(R.string.preorder_confirmed,
                                        resource.data?.shipping?.date?.let {
                                            it.formatReadableDay(requireContext())
                                        }
                                    )
                                    else -> ""
                                }

                            result3Textview.isVisible = result3Textview.text.isNotBlank()
                        }
                    }
                }

                // Every emission is handled. Data means confirmed, and no data starts another
                // refreshOrderStatus call, so requests go on until an emission carries data.
                if (resource.data != null) confirmed() else updateOrderState()
            }

            // The first status request and the loading state are set together. The UI steps match
            // what onResume restores while the result is still pending.
            updateOrderState()
            with(binding) {
                progress.visibility = View.VISIBLE
                buttonOrder.state = PdsButton.State.Loading
                updateWaitingStatus()
                buttonOrder.setText(getString(R.string.button_continue))
            }
        }

        // The installment flow drives the same progress view, so its emissions can override the
        // visibility set by the order flow.
        installmentViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
        }

        // The listeners are registered on the activity's fragment manager and tied to the view
        // lifecycle. Results sent while the view is gone are not handled by this view's listeners.
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.setFragmentResultListener(
            "REORDER_SUCCESS",
            viewLifecycleOwner
        ) { _, _ -> onReorderSuccess() }
        fragmentManager.setFragmentResultListener(
            "REORDER_FAILURE",
            viewLifecycleOwner
        ) { _, _ -> onReorderFailure() }
        fragmentManager.setFragmentResultListener(
            "CANCEL_ORDER_SUCCESS",
            viewLifecycleOwner
        ) { _, bundle -> onCancelOrderSuccess(bundle) }
        fragmentManager.setFragmentResultListener(
            "CANCEL_ORDER_FAILURE",
            viewLifecycleOwner
        ) { _, bundle -> onCancelOrderFailure(bundle) }
    }

    companion object {
    /**
     * True for the techno installment payment type or for the credit partner "mfo_airba". Any
     * other credit order counts as credit but not as a loan.
     */
    internal fun isCreditPayment(order: CartContentEntity): Boolean {
        return with(order) {
            Payment.Type.TECHNO_INSTALLMENT.value == payment?.type
                    ||
                    "mfo_airba" == payment?.credit?.partner
        }
    }

        /** The order's repeat: the reorder sheet for its id (REORDER_SUCCESS/FAILURE answer it). */
        internal fun reOrder(fragment: CheckoutResultFragment, order: OrderEntity?) =
            ReorderFragment().apply { arguments = bundleOf("order_id" to order?.id) }
                .show(fragment.childFragmentManager, ReorderFragment.TAG)
    }

    // The status observer's steps (OrderStatusObserver).
    internal fun refreshOrder(orderId: String, cart: CartContentEntity?) =
        checkoutViewModel.refreshOrderStatus(getToken(), orderId, cart?.merchant?.delegateToken)

    /** The order's payment page: its payment's first action's link. */
    internal fun openPayment() {
        CartContentEntity.current?.payment?.actions?.firstOrNull()?.url?.let { BankIconResolver.open(requireActivity(), it) }
    }

    internal fun finishFlow(activity: Activity) = activity.finish()

    /** An order under way: getOrder's answer shows it, the button closes the page. */
    internal fun initViews(orderId: String, resource: Resource<OrderEntity>) {
        // Each call adds one more observer for the view lifecycle and replaces the button's click
        // action.
        checkoutViewModel.orderEvent.observe(viewLifecycleOwner, InitViewResourceObserver(this)::invoke)
        binding.buttonOrder.setDebouncedOnClickListener(InitViewFinishClick(this))
    }

    /**
     * Techno credit orders go to a confirmation that deletes the loan application. Other orders
     * open the cancel sheet when the use case allows it; otherwise the activity finishes without
     * any sheet.
     */
    private fun showCancelOrder(entity: OrderEntity) {
        if (isTechnoCreditOrder(entity)) {
            // The loan app id from the installment flow is preferred. Otherwise it is taken from
            // the first credit action URL. If there is none, the id is an empty string.
            val loanAppId =
                if (installmentViewModel.loanAppId.isNotBlank()) installmentViewModel.loanAppId
                else entity.payment?.credit?.actions?.firstOrNull()?.url?.extractLoanAppId().orEmpty()
            showCancelOrderForTechnoCredit(entity, loanAppId)
        } else {
            if (showCancelOrderButtonUseCase.checkCancelOrderButton(entity)) {
                val fragment = CancelOrderFragment()
                fragment.arguments = bundleOf("order" to entity)
                fragment.show(childFragmentManager, CancelOrderFragment.TAG)
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * The wording depends on the payment type: installment or loan. Only a positive answer deletes
     * the application, using whatever loanAppId was resolved, even an empty one.
     */
    private fun showCancelOrderForTechnoCredit(entity: OrderEntity, loanAppId: String) {
        val message = getString(
            if (entity.payment?.type == Payment.Type.TECHNO_INSTALLMENT.value) R.string.sure_to_cancel_installment
            else R.string.sure_to_cancel_loan
        )
        showConfirmationDialog(
            requireActivity(), message, null,
            getString(R.string.button_yes),
            getString(R.string.button_no)
        ).observe(viewLifecycleOwner) { isPositive ->
            if (isPositive) {
                installmentViewModel.deleteApplication(loanAppId)
            }
        }
    }

    /**
     * A successful reorder ends the whole checkout activity.
     */
    private fun onReorderSuccess() {
        requireActivity().finish()
    }

    /**
     * The error sheet's listener does nothing, so closing it keeps this screen open.
     */
    private fun onReorderFailure() {
        StatusBottomSheet.Builder()
            .headerText(getString(R.string.cart_address_dialog_error_header))
            .messageText(getString(R.string.cart_address_dialog_error_text))
            .headerStartIntRes(R.drawable.ic_warning)
            .headerColor(ContextCompat.getColor(requireContext(), R.color.pds_red_100))
            .buttonText(getString(R.string.button_close))
            .listener {}
            .build()
            .show(parentFragmentManager, "popup")
    }

    private fun onCancelOrderSuccess(bundle: Bundle) {
        // Without a "message" entry nothing is shown and the activity stays open. Otherwise
        // closing the sheet finishes the activity.
        val message = bundle.getString("message") ?: return
        StatusBottomSheet.Builder()
            .headerText(requireContext().getString(R.string.cancel_order_success_header))
            .messageText(message)
            .headerStartIntRes(R.drawable.ic_good)
            .headerColor(ContextCompat.getColor(requireContext(), R.color.pds_green_100))
            .buttonText(requireContext().getString(R.string.button_close))
            .listener { requireActivity().finish() }
            .build()
            .show(parentFragmentManager, "popup")
    }

    /**
     * The bundle is not read; the header and message are fixed, and closing the sheet keeps this
     * screen.
     */
    private fun onCancelOrderFailure(bundle: Bundle) {
        StatusBottomSheet.Builder()
            .headerText(requireContext().getString(R.string.cancel_order_error_header))
            .messageText(requireContext().getString(R.string.cancel_order_error_message))
            .headerStartIntRes(R.drawable.ic_warning)
            .headerColor(ContextCompat.getColor(requireContext(), R.color.pds_red_100))
            .buttonText(requireContext().getString(R.string.button_close))
            .listener {}
            .build()
            .show(parentFragmentManager, "popup")
    }
}
