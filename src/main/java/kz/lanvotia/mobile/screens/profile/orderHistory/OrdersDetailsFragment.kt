/*
 * Shows one order's details and keeps them current while the screen is visible. The order id comes
 * from the navigation arguments. Each LiveData stream on the screen-scoped view model feeds a
 * handler that fills the status, product list, amounts, payment buttons and composed blocks.
 * onStart reloads the order and connects to status updates, and onStop disconnects. onViewCreated
 * registers the observers, starts the first load behind a progress overlay, and listens on the
 * activity's fragment manager for results from the reorder, cancel and shipping-change flows. The
 * handlers and the helper objects given this fragment share the mutable fields, above all order,
 * and reach the views through binding!!, so they must run only while the view exists.
 */
package kz.lanvotia.mobile.screens.profile.orderHistory

import app.util.orZero
import app.util.toNullableString
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import productutils.isDigitalSet
import app.ui.components.BarcodeUi
import orderhelpers.DynamicStatusResources
import orderhelpers.OrderItemCounter
import db0.toGiftItem
import e60.warningIcon
import navigation.navigateSafe
import h00.PriceFormatter
import app.snackbar.SnackBarController
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.order.OrderEntity
import app.order.models.OrderDetailsEntity
import app.order.models.SyraRenAction
import app.order.models.StatusGraph
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.mobile.model.checkout.order.Payment
import kz.lanvotia.mobile.pixeldesignsystem.PdsButton
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.PdsModalBottomSheetValue
import kz.lanvotia.mobile.pixeldesignsystem.compose.bottomsheet.toSheetState
import kz.lanvotia.mobile.pixeldesignsystem.compose.ext.showPdsBottomSheet
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.IconSize
import kz.lanvotia.mobile.pixeldesignsystem.compose.icons.PdsIcon
import kz.lanvotia.mobile.pixeldesignsystem.compose.typography.PdsText
import kz.lanvotia.mobile.screens.checkout.elneDor.common.CheckoutElneDorViewModel
import kz.lanvotia.mobile.screens.productDetails.CopyTextUseCase
import kz.lanvotia.mobile.screens.profile.orderHistory.adapter.OrdersDetailsProductsAdapter
import kz.lanvotia.mobile.screens.profile.orderHistory.compose.setActiveOrdersDetailsView
import kz.lanvotia.mobile.screens.profile.orderHistory.ext.checkShouldShowRateUsDialog
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.DynamicStatus
import kz.lanvotia.mobile.util.toDataModel
import kz.lanvotia.ui.utils.extensions.formatReadableDay
import kz.lanvotia.ui.utils.extensions.parseIsoDate
import app.core.AppPreferences
import app.core.getDeliveryWindow
import java.util.Date
import pds.theme.PdsTheme
import network.StringResources
import analytics.event.EventData
import x20.OrderHelper
import app.pds.icons.IconColor
import orders.details.ActionOrdersDetailFragmentToProductDetailsFragment
import orders.details.BaseBindingFragment
import orders.details.OrdersDetailsFragmentArgs
import kz.lanvotia.mobile.databinding.OrdersDetailsFragmentBinding
import orderdetails.GuaranteeItem
import orderdetails.NoClickItem
import orderdetails.OrderProductItem
import orderdetails.ProductInfo2
import orderhistory.DrawInfo as PromotionInfo
import orderdetails.ServiceItem
import app.profile.listener.AddressListener

/**
 * Implementing AddressListener routes barcode callbacks here: additions and updates go to the view
 * model's barcode delegate, and removals open a bottom sheet.
 */
class OrdersDetailsFragment :
    BaseBindingFragment<OrdersDetailsFragmentBinding>(OrdersDetailsFragmentBinding::inflate), AddressListener {

    /**
     * These lateinit fields are not assigned anywhere in this class; reading one before something
     * else assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var stringResources: StringResources

    lateinit var appPreferences: AppPreferences

    lateinit var helper: OrderHelper

    lateinit var copyTextUseCase: CopyTextUseCase

    lateinit var snackBarController: SnackBarController

    /**
     * Scoped to this fragment, so each opening of the screen gets its own instance, unlike the two
     * activity-scoped models below, which are shared with other screens of the same activity.
     */
    private val ordersDetailsViewModel: OrdersDetailsViewModel by viewModels()
    private val checkoutElneDorViewModel: CheckoutElneDorViewModel by activityViewModels()
    internal val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val fragmentArgs: OrdersDetailsFragmentArgs by navArgs()
    /**
     * These internal aliases let the helper objects that receive this fragment reach the view
     * models without touching the private properties.
     */
    internal val viewModel get() = ordersDetailsViewModel
    internal val addToCartAnalytics get() = mainActivityViewModel.addToCartAnalytics
    internal val languageResources get() = ordersDetailsViewModel.languageResources

    /** The order's delivery window (its slot on its shipping day) as epoch millis, for the calendar. */
    internal val intervalStart: Long get() = deliveryWindow()[0]
    /**
     * Takes the second element of the same window; each getter recomputes the whole window, so the
     * two values are read from separate calls.
     */
    internal val intervalEnd: Long get() = deliveryWindow()[1]
    /**
     * Uses plain let, not ?.let, so a missing order or shipping still yields a window: the label
     * falls back from shippingTimeLabel to slot, and the date falls back to the current time when
     * shippingTime is absent or fails to parse.
     */
    private fun deliveryWindow() = order?.shipping.let { shipping ->
        getDeliveryWindow(shipping?.shippingTimeLabel ?: shipping?.slot, shipping?.shippingTime?.parseIsoDate() ?: Date())
    }

    private var timeoutMillis = 0L
    private var elapsedMillis = 0L
    private var isLoading = false
    /**
     * Chooses which button gets the pay action in checkActionsPayment: payBtn when true,
     * buttonRepeatOrder relabelled as pay when false.
     */
    internal var isRepeatOrderMode = false
    /**
     * Stays null until the first details arrive; onOrderDetailsChanged replaces it on every
     * delivery, and the pay action reads it at click time.
     */
    internal var order: OrderEntity? = null
    internal var needsInitialLoad = true
    /**
     * One-shot guard for the automatic payment when the screen was opened with openWebView; it is
     * cleared on first use, so later reloads of the same order do not pay again.
     */
    private var isPayPending = true
    /**
     * Kept so that starting a new actions poll first cancels the previous one instead of leaving
     * two running.
     */
    private var checkActionsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Activity result contracts have to be registered before the fragment is started, which is
        // why this happens in onCreate.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    }

    override fun onStart() {
        super.onStart()
        // Without an order id nothing is loaded and no status connection is made.
        val loadById = getArgs().orderId
        if (loadById != null) {
            // Runs on every start, including after returning from another screen, so the details
            // are refreshed. It passes true, whereas the first load in onViewCreated passes false.
            getModel().getOrderById(loadById, true)
            getModel().connectStatuses(loadById)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with connectStatuses in onStart, so the status connection is held only between
        // start and stop.
        getModel().disconnect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed while the fragment itself survives.
        getModel().orderDetailsView.observe(viewLifecycleOwner) {
            onOrderDetailsChanged(it)
        }

        getModel().orderStatusView.observe(viewLifecycleOwner) {
            onOrderStatusChanged(it)
        }

        getModel().snackBarMessageView.observe(viewLifecycleOwner) { onSnackBarMessage(it) }

        getModel().showCancelButtonLiveData.observe(viewLifecycleOwner) { onShowCancelButtonChanged(it) }

        getModel().isTimerValidView.observe(viewLifecycleOwner) { onTimerValidChanged(it) }

        // Collected in the view's coroutine scope, so it is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            collectOrderUpdates()
        }

        getModel().payOrderResultView.observe(viewLifecycleOwner) { onPayOrderResult(it) }

        // Launched in the fragment's own scope, which lasts longer than the view, unlike the
        // collector above.
        lifecycleScope.launch {
            observeCertificateLiveData()
        }

        getArgs().orderId?.let {
            // The progress overlay and the disabled scroll stay in place until the loading
            // handlers hide them.
            binding!!.progressView.isVisible = true
            binding!!.nestedScrollMain.isEnabled = false
            getModel().getOrderById(it, false)
        }
        lifecycleScope.launch {
            handleBarcodeReceipt()
        }

        // The listeners sit on the activity's fragment manager, so results set there by other
        // fragments under these keys reach this screen, and binding them to viewLifecycleOwner
        // removes them with the view.
        requireActivity().supportFragmentManager.run {
            // The result bundle must carry an OrderEntity under "order", otherwise
            // onReorderSuccess throws.
            setFragmentResultListener("REORDER_SUCCESS", viewLifecycleOwner) { k, b ->
                onReorderSuccess(k, b)
            }
            setFragmentResultListener("REORDER_FAILURE", viewLifecycleOwner) { k, b ->
                onReorderFailure(k, b)
            }
            // A successful cancellation reloads the order in the same way onStart does, so status
            // and buttons show the new state.
            setFragmentResultListener("CANCEL_ORDER_SUCCESS", viewLifecycleOwner) { _, _ ->
                getArgs().orderId?.let { getModel().getOrderById(it, true) }
            }
            setFragmentResultListener(
                "OrderDetailsChangeShippingFragmentKey",
                viewLifecycleOwner
            ) { k, b ->
                onShippingResultChanged(k, b)
            }
        }

        binding!!.barcodeLayout.setContent { setBarcodeLayout() }
    }

    @Composable
    private fun setBarcodeLayout() {
        BarcodeLayoutTheme(this)()
    }

    /**
     * The two steps run one after the other in this coroutine: the barcode job starts only once
     * start returns.
     */
    private suspend fun handleBarcodeReceipt() {
        ReceiptDownloadCoroutine(this).start()
        BarcodeReceiptJob(this).run()
    }

    /**
     * Internal so the helper composables can show it. The first top and horizontal paddings act as
     * an outer margin, the rounded background is drawn inside them, and the last 8 dp pads the
     * content within that background.
     */
    @Composable
    internal fun CertificateWarning() {
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 16.dp)
                .background(PdsTheme.colors.background.primary, RoundedCornerShape(8.dp))
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PdsIcon(
                icon = warningIcon(),
                size = IconSize.s20,
                color = IconColor.orange100,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                PdsText(
                    text = stringResource(
                        R.string.certificate_warning_title
                    ),
                    color = Color.White,
                    style = PdsTheme.typography.title.medium,
                )
                PdsText(
                    text = stringResource(
                        R.string.certificate_warning_description
                    ),
                    color = Color.White,
                    style = PdsTheme.typography.body.medium,
                )
            }
        }
    }

    private suspend fun observeCertificateLiveData() {
        CertificateObserver(this)()
    }

    /**
     * The container's visibility follows isLive. The callback given to the compose view marks the
     * timer as no longer valid and hides the container, so expiry needs no further call from here.
     */
    private fun setTimeForUnfinishedOrders(isLive: Boolean) {
        binding!!.clUnfinishedOrder.isVisible = isLive
        binding!!.cvUnfinishedOrderReminder.let { composeView ->
            composeView.setActiveOrdersDetailsView(isLive) {
                getModel().isTimerValidLive.value = false
                binding!!.clUnfinishedOrder.isVisible = false
            }
        }
    }

    /**
     * Each call logs a Firebase event with the payment type before the buttons are set up. A cash
     * order in a terminal status hides both the button and the line; a cash order in any other
     * status gets a "pay online" button. For other payment types only ORDER_CREATED shows the
     * change button, and every other status hides it.
     */
    private fun updatePaymentBlock(
        paymentType: String,
        status: DynamicStatus?,
        hideChangeButtonByFeature: Boolean,
    ) {

        getModel().changePaymentTypeAnalytics
            .analytics
            .logEvent(
                EventData(
                    "change_payment_type_block_viewed",
                    mapOf(
                        "payment_type" to paymentType
                    )
                ),
                ProviderEnum.FIREBASE
            )

        val isCashOrBnpl = paymentType == Payment.Type.CASH.value

        with(binding!!) {
            if (isCashOrBnpl) {
                // These four statuses count as terminal; any other status, null included, leaves
                // the pay-online option available.
                val isTerminalStatus = when (status) {
                    DynamicStatus.ORDER_COMPLETED,
                    DynamicStatus.ORDER_CANCELLED,
                    DynamicStatus.ORDER_RETURNED,
                    DynamicStatus.ORDER_REFUNDED,
                    -> true

                    else -> false
                }

                if (isTerminalStatus) {
                    changePaymentType.isVisible = false
                    btnGrayLine.isVisible = false

                } else {
                    changePaymentType.text = getString(R.string.pay_online)
                    btnGrayLine.isVisible = true
                    changePaymentType.isVisible = true
                    changePaymentType.setOnClickListener {
                        fragmentPayOnline()
                    }
                }

            } else {
                if (status == DynamicStatus.ORDER_CREATED) {
                    changePaymentType.text = getString(R.string.pay_when_receive)
                    // A true flag hides the change button, while the gray line above it stays
                    // visible.
                    changePaymentType.isVisible = hideChangeButtonByFeature.not()
                    btnGrayLine.isVisible = true
                    changePaymentType.setOnClickListener {
                        fragmentChangePayment()
                    }
                } else {
                    btnGrayLine.isVisible = false
                    changePaymentType.isVisible = false
                }
            }
        }
    }

    /** A payment method chosen for the order (its code): the change is logged. */
    internal fun onPaymentMethodSelected(code: String) = getModel().logPaymentTypeChanged(code)

    private fun fragmentPayOnline() {
    }

    private fun fragmentChangePayment() {
    }

    /**
     * Acts only for the online card and QR types in the set while the status is ORDER_CREATED. A
     * null payment type is not in the set, and any other combination leaves the buttons as they
     * were. With no payment actions yet it polls for them; with actions it wires the pay button
     * and may pay at once.
     */
    internal fun checkActionsPayment(status: DynamicStatus?) {
        val payType = order?.payment?.type
        val onlineTypes = setOf(
            Payment.Type.SBERPAY_CARD.value,
            Payment.Type.ONE_VISION_CARD.value,
            Payment.Type.SYRAREN_CARD.value,
            Payment.Type.KASPI_QR.value,
            Payment.Type.IOKA_CARD.value,
            Payment.Type.EPAY_CARD.value
        )

        val isOnlinePayment = payType in onlineTypes

        if (isOnlinePayment) {
            if (status == DynamicStatus.ORDER_CREATED) {

                val actions = order?.payment?.actions
                if (actions.isNullOrEmpty()) {
                    checkActionsJob?.cancel()
                    // repeatOnLifecycle restarts the check each time the fragment is resumed and
                    // cancels it when the fragment pauses, so polling happens only while the
                    // screen is in front.
                    checkActionsJob = lifecycleScope.launch {
                        repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            fragmentCheckActions()
                        }
                    }
                } else {
                    // The lambda reads order when the button is clicked, so it pays the order held
                    // at that moment, or does nothing if it is null.
                    val payOrderAction = {
                        val model = getModel()
                        order?.let { model.payOrder(it) }
                    }

                    with(binding!!) {
                        if (isRepeatOrderMode) {
                            buttonRepeatOrder.isVisible = false
                            payBtn.setOnClickListener { payOrderAction() }

                        } else {
                            buttonRepeatOrder.isVisible = true
                            buttonRepeatOrder.text = getString(R.string.button_pay)
                            buttonRepeatOrder.setOnClickListener { payOrderAction() }
                        }
                    }

                    // Pays right away once when the screen was opened for payment
                    if (getArgs().openWebView) {
                        if (isPayPending) {
                            isPayPending = false
                            // A null order returns from the whole method, not only from this
                            // branch.
                            val pendingOrder = order ?: return
                            getModel().payOrder(pendingOrder)
                        }
                    }
                }
            }
        }
    }

    /**
     * coroutineScope gives the helper a scope whose child coroutines must finish before this
     * returns, and which is cancelled along with the repeatOnLifecycle block.
     */
    private suspend fun fragmentCheckActions() = coroutineScope {
        CheckActionsPaymentLater(this@OrdersDetailsFragment)(this)
    }

    override fun onAddressAdded(barcodeUi: BarcodeUi) {
        // The barcode delegate becomes the implicit receiver for the call inside the block.
        with(getModel().orderBarcodeViewModelDelegateImpl) {
            getModel().refreshBarcode(barcodeUi)
        }
    }

    override fun onAddressUpdated(barcodeUi: BarcodeUi) {
        with(getModel().orderBarcodeViewModelDelegateImpl) {
            // The barcode is converted to its data model and downloaded into the app's internal
            // files directory.
            getModel().downloadBarcode(barcodeUi.toDataModel(), requireContext().filesDir.absolutePath)
        }
    }

    override fun onAddressRemoved(barcodeUi: BarcodeUi) {
        navigateToBarcodeBottomSheet(barcodeUi)
    }

    private fun navigateToBarcodeBottomSheet(barcodeUi: BarcodeUi) {
        // skipHalfExpanded makes the sheet move straight between hidden and fully expanded.
        val sheetState = PdsModalBottomSheetState(skipHalfExpanded = true)
        showPdsBottomSheet(sheetState) {
            BarcodeBottomSheetContent(barcodeUi, sheetState)
        }
    }

    @Composable
    private fun BarcodeBottomSheetContent(barcodeUi: BarcodeUi, sheetState: PdsModalBottomSheetState) {
        BarcodeSheetContent(barcodeUi, sheetState)()
    }

    internal fun hideProgress() {
        binding!!.progressView.isVisible = false
    }

    internal fun showProgress() {
        // Sets visibility only when the overlay is hidden, so repeated calls do not touch the view
        // again.
        if (!binding!!.progressView.isVisible) {
            binding!!.progressView.isVisible = true
        }
    }

    /** The receipt button shows its loading state while the receipt downloads. */
    /** The page's loading state, as the scroll state's observer last set it. */
    internal var isInProgress = false

    internal fun applyPageLoading(loading: Boolean) = if (loading) showProgress() else hideProgress()

    /** The installment's bank, named for the order's loan. */
    internal fun setBankName(name: String?) {
        // A null name leaves the title empty.
        binding!!.tvLoanTitle.text = name
    }

    internal fun showReceiptLoading() {
        binding!!.downloadReceiptBt.state = PdsButton.State.Loading
    }

    internal fun hideReceiptLoading() {
        binding!!.downloadReceiptBt.resetState()
    }

    /**
     * Services are tagged with the source "services" and other products with null. The empty
     * strings, the -1 and the trailing nulls fill the remaining positional arguments of the
     * navigation action.
     */
    internal fun openProductDetails(sku: String, title: String, isService: Boolean) {
        val navController = findNavController()
        val referrer = AppScreen(Screen.OrderDetails)
        val source = if (isService) "services" else null
        navController.navigateSafe(
            ActionOrdersDetailFragmentToProductDetailsFragment(referrer, sku, title, "", "", -1, source, null, null)
        )
    }

    private fun downloadReceipt(order: OrderEntity) {
        // Passes the order's text id, the app's internal files directory and "/pdf" to the view
        // model, which performs the download.
        getModel().downloadReceipt(
            order.idText,
            requireContext().filesDir.absolutePath,
            "/pdf"
        )
    }

    /**
     * A null status leaves the label as it was. An empty server title falls back to a bundled
     * string resource. When the current details hold a shipping time that parses, the readable day
     * is appended through a two-word format, for example a status title followed by a day, and the
     * text colour comes from the status's colour resource.
     */
    internal fun setStatus(status: DynamicStatus?) {
        if (status != null) {
            binding!!.tvDone.isVisible = true

            val orderStatus = if (status.title.isEmpty()) {
                getString(DynamicStatusResources.getTitleRes(status))
            } else {
                status.title
            }

            binding!!.tvDone.text = orderStatus

            // Reads the shipping time from the view model's latest details, not from the order
            // field.
            getModel().orderDetailsView.value?.order?.shipping?.shippingTime?.let {
                val date = it.parseIsoDate()
                val day = date?.formatReadableDay(requireContext())
                if (day != null) {
                    binding!!.tvDone.text = getString(R.string.two_words_space, orderStatus, day)
                }
            }

            val color = status.colorId
            binding!!.tvDone.setTextColor(ContextCompat.getColor(requireContext(), color))
        }
    }

    /**
     * Fills the totals: products, delivery, discount, bonuses, gift cards and promotion gifts.
     * Deductions are shown as negative amounts.
     */
    private fun fillAmounts(order: OrderEntity) {
        binding!!.tvProductsCountText.text = getString(R.string.amount)

        order.calculation?.let { calc ->
            binding!!.tvProductsAmount.text = PriceFormatter.formatPrice(order.getCalculationLabel(), true)

            binding!!.tvDeliveryAmount.text = when {
                // Only the exact string "0" shows the "free" label; any other value, such as
                // "0.00", goes through the price formatter.
                calc.delivery.equals("0") -> getString(R.string.free)
                else -> PriceFormatter.formatPrice(calc.delivery, true)
            }

            val discount = calc.economy
            // The discount rows appear only for a present value other than "0", and a value the
            // formatter cannot handle shows an empty amount.
            if (discount != null && discount != "0") {
                val delivery = PriceFormatter.formatPrice(discount, true)

                binding!!.tvDiscount.isVisible = true
                binding!!.tvDiscountAmount.isVisible = true
                binding!!.tvDiscountAmount.text = if (delivery == null) "" else "- $delivery"
            }
        }

        val bonusSum = order.bonuses?.amount
        // The bonus sum is negated before formatting, so 500 bonuses appear as a deduction of 500;
        // null stays null.
        binding!!.tvTechnoBonusAmount.text = PriceFormatter.formatAmount(bonusSum?.let { -it }, true)

        // The bonus label and amount are hidden for a null or zero sum.
        binding!!.tvTechnoBonusAmount.isVisible = bonusSum != null && bonusSum != 0
        binding!!.tvTechnoBonus.isVisible = bonusSum != null && bonusSum != 0

        // Gift card rows appear only when the total is non-zero, and the amount is likewise shown
        // negated.
        binding!!.tvGiftCardAmount.isVisible = order.getGiftCardTotal() != 0
        binding!!.tvGiftCard.isVisible = order.getGiftCardTotal() != 0

        if (order.getGiftCardTotal() != 0) {
            binding!!.tvGiftCardAmount.text = PriceFormatter.formatAmount(-order.getGiftCardTotal(), true)
        }

        // Adds up the prices of all promotion gift products. A price that is missing or does not
        // parse as a whole number counts as 0, so gifts priced "1000" and "abc" give 1000.
        val reviews = order.promotions?.sumOf {
            it.result?.products?.sumOf { p -> p.price?.toIntOrNull() ?: 0 } ?: 0
        } ?: 0

        val reviewsText = reviews.toNullableString()
        if (reviewsText != null) {
            binding!!.tvGift.isVisible = reviewsText.toIntOrNull().orZero() != 0
            binding!!.tvGiftAmount.isVisible = reviewsText.toIntOrNull().orZero() != 0
            binding!!.tvGiftAmount.text = PriceFormatter.formatPrice(reviewsText, true)
        } else {
            binding!!.tvGift.isVisible = false
            binding!!.tvGiftAmount.isVisible = false
        }
    }

    private fun setLoanText(coopInfo: String) {
        // An empty text hides the loan line instead of showing a blank row.
        binding!!.tvLoanText.isVisible = coopInfo.isNotEmpty()
        if (coopInfo.isNotEmpty()) {
            binding!!.tvLoanText.text = coopInfo
        }
    }

    /**
     * Sets the product count, then chooses between the flat recycler list and the composed
     * split-delivery view by the number of shipping groups.
     */
    private fun fillProducts(order: OrderEntity) {
        val countProducts = OrderItemCounter.countProducts(order)
        binding!!.tvProductsCount.text = resources.getQuantityString(
            R.plurals.number_of_products,
            countProducts,
            countProducts
        )

        // More than one shipping group means split delivery; a null list or a single group keeps
        // the flat list.
        val isFulfillmentSuper = order.shippingGroups?.size.let { it != null && it > 1 }
        binding!!.rvProducts.isVisible = !isFulfillmentSuper
        binding!!.cvProducts.isVisible = isFulfillmentSuper

        if (isFulfillmentSuper) {
            // The composed view gets a sheet state that starts hidden and skips the partially
            // expanded position.
            val state = PdsModalBottomSheetValue.Hidden.toSheetState(skipPartiallyExpanded = true)

            binding!!.cvProducts.setContent {
                SplitDeliveryProducts(state)
            }

        } else {
            val countProducts = OrderItemCounter.countProducts(order)
            binding!!.tvProductsCount.text = resources.getQuantityString(
                R.plurals.number_of_products,
                countProducts,
                countProducts
            )
            // The adapter reports opens, key copies and certificate downloads back through these
            // references.
            val adapter = OrdersDetailsProductsAdapter(::fragmentOpenProduct, ::fragmentCopy, ::fragmentDownload)
            val servicesList = arrayListOf<OrderProductItem>()

            val mainList = arrayListOf<OrderProductItem>()

            val promotions = order.promotions
            // Sorts each product by its type string into the services list (service, certificate,
            // guaranty) or the main list (everything else).
            order.products?.forEach { product ->

                val pType = product.type
                val pQuant = product.quantity?.toString()
                val pPrice = product.price ?: ""
                val pDis = product.discount ?: ""
                val pImg = product.image ?: ""
                val pSku = product.sku ?: ""

                if (pType == "service") {
                    // Only the first service added gets showFirstService set, so it alone is
                    // marked as the start of the services group.
                    val isDashed = servicesList.isEmpty()
                    val item = ServiceItem(
                        pSku,
                        pImg,
                        ProductInfo2(
                            pPrice,
                            ((pQuant?.toIntOrNull() ?: 1) * (product.count ?: 1)).toString(),
                            "x ${product.count?.toString() ?: ""}",
                            pDis,
                            product.title.orEmpty(),
                        ),
                        product.isDigitalSet(),
                        product.esdKeys,
                        product.esdInfo,
                        null
                    )
                    item.showFirstService = isDashed
                    servicesList.add(item)

                } else if (pType == "certificate") {
                    servicesList.add(
                        NoClickItem(
                            pSku,
                            pImg,
                            ProductInfo2(
                                pPrice,
                                (pQuant?.toIntOrNull() ?: 1).toString(),
                                "x ${product.count?.toString() ?: ""}",
                                pDis,
                                product.title.orEmpty(),
                            ),
                            product.isDigitalSet(),
                            product.esdKeys,
                            emptyList(),
                            null
                        )
                    )

                } else if (pType == "guaranty") {
                    // Each guaranty carries the order number, the time it was added and the sku of
                    // the product it covers, for certificate downloads.
                    val orderNumber = order.idText
                    servicesList.add(
                        GuaranteeItem(
                            pSku,
                            pImg,
                            ProductInfo2(
                                pPrice,
                                ((pQuant?.toIntOrNull() ?: 1) * (product.count ?: 1)).toString(),
                                "x ${product.count?.toString() ?: ""}",
                                pDis,
                                product.title.orEmpty(),
                            ),
                            product.isDigitalSet(),
                            emptyList(),
                            null,
                            product.guarantyCertificates?.firstOrNull(),
                            orderNumber,
                            product.addedAt,
                            product.referenceProductSku,
                        )
                    )

                } else {
                    mainList.add(
                        OrderProductItem(
                            pSku,
                            pImg,
                            ProductInfo2(
                                pPrice,
                                ((pQuant?.toIntOrNull() ?: 1) * (product.count ?: 1)).toString(),
                                "x ${product.count?.toString() ?: ""}",
                                pDis,
                                product.title.orEmpty(),
                            ),
                            product.isDigitalSet(),
                            product.esdKeys,
                            product.esdInfo,
                            null
                        )
                    )

                    // Gifts attached to this product follow it in the list
                    promotions?.filter { it.referenceProductSku == product.sku }?.forEach { promo ->
                        promo.result?.products?.forEach { item ->
                            mainList.add(toGiftItem(item, promo.title, item.sku))
                        }
                    }
                }
            }

            // The final list starts with the order-level gifts, those with no reference sku, then
            // the services group, then each main product followed by its own gifts.
            val allPromotionItems = ArrayList<OrderProductItem>()

            promotions?.filter { it.referenceProductSku.isNullOrEmpty() }?.forEach { promo ->
                promo.result?.products?.forEach { item ->
                    allPromotionItems.add(toGiftItem(item, promo.title, null))
                }
            }

            allPromotionItems.addAll(servicesList)
            adapter.updateItems(allPromotionItems + mainList)

            binding!!.rvProducts.adapter = adapter
        }
    }

    @Composable
    private fun SplitDeliveryProducts(state: PdsModalBottomSheetState) {
    }

    private fun fragmentOpenProduct(productCC: Any) {
        // The cast throws ClassCastException if the adapter passes anything other than an
        // OrderProductItem.
        ProductItemClickListener(this)(productCC as OrderProductItem)
    }

    private fun fragmentCopy(productCC: Any) {
        // The adapter must pass the copied key as a String, or the cast throws.
        DigitalKeyCopyListener(this)(productCC as String)
    }

    private fun fragmentDownload(productSku: String, orderId: String, guarantySku: String, serialNum: String) {
        GuarantyCertificateListener(this)(productSku, orderId, guarantySku, serialNum)
    }

    /**
     * Shows only the "available" promotion variant and hides the "registered" and "invalid" ones,
     * and its button opens the promotion.
     */
    private fun setPromotion(promotion: PromotionInfo) = with(binding!!) {
        promotionAvailable.root.isVisible = true
        promotionRegistered.root.isVisible = false
        promotionInvalid.root.isVisible = false

        promotionAvailable.button.setOnClickListener {
            onPromotionClick(promotion)
        }
    }

    private fun onPromotionClick(promotion: PromotionInfo) {
    }

    /**
     * getArgs and getModel are internal so the helper objects can read the arguments and the view
     * model.
     */
    internal fun getArgs() = fragmentArgs

    internal fun getModel() = ordersDetailsViewModel

    private fun onOrderDetailsChanged(it: Any?) {
        // The loaded order is handed on to the page's blocks: its title, status, products, amounts and payment;
        // an order in a status the rating check lists asks once for the app's rating.
        val details = it as? OrderDetailsEntity ?: return
        // A status value with no matching DynamicStatus gives null, so setStatus leaves the label
        // alone and the payment check does nothing.
        val status = DynamicStatus.values().find { s -> s.value == details.order.status }
        // Must be assigned before checkActionsPayment, which reads the payment from this field
        // rather than from the details passed in.
        order = details.order
        binding!!.toolbar.setContent { OrderTopBarContent(this, details)() }
        setStatus(status)
        fillProducts(details.order)
        fillAmounts(details.order)
        checkActionsPayment(status)
        with(getModel().orderBarcodeViewModelDelegateImpl) { getModel().getBarcode(details.order) }
        // A new listener bound to this delivery's order replaces the previous one, so cancelling
        // always targets the latest data.
        binding!!.cancelOrderBt.setOnClickListener(CancelOrderClickListener(details.order, this))
        // The receipt button appears only when the order has a non-blank receipt file name.
        binding!!.downloadReceiptBt.isVisible = !details.order.receiptFileName.isNullOrBlank()
        binding!!.downloadReceiptBt.setOnClickListener { downloadReceipt(details.order) }
        binding!!.shippingComposeView.setContent { AddressBlockContent(this, details.order.toShippingUi(requireContext()), details.order) }
        binding!!.cvCertificate.setContent { CertificatesBlockContent(details.order, this)() }
        checkShouldShowRateUsDialog(details.order)
    }

    /**
     * Values of any other type are ignored by this safe cast; the handlers below work the same
     * way.
     */
    private fun onOrderStatusChanged(it: Any?) {
        (it as? StatusGraph)?.let { graph -> StatusesObserver(this)(graph) }
    }

    private fun onSnackBarMessage(it: Any?) {
        (it as? String)?.let { message -> SnackBarObserver(this)(message) }
    }

    private fun onShowCancelButtonChanged(it: Any?) {
        (it as? Boolean)?.let { CancelVisibilityObserver(this)(it) }
    }

    private fun onTimerValidChanged(it: Any?) {
    }

    private suspend fun collectOrderUpdates() {
        observeProgress()
    }

    /**
     * Each pay result is passed to a new effect handler built around this fragment.
     */
    private fun onPayOrderResult(it: Any?) {
        (it as? SyraRenAction)?.let { action -> OrdersDetailsEffectHandler(this)(action) }
    }

    private fun openChangePaymentMethodBottomSheet(paymentType: String) {
        // Unlike the barcode sheet, this sheet starts hidden and uses the default expansion steps.
        val sheetState = PdsModalBottomSheetValue.Hidden.toSheetState()
        showPdsBottomSheet(sheetState) {
            PaymentBottomSheetContent(paymentType, sheetState)
        }
    }

    @Composable
    private fun PaymentBottomSheetContent(paymentType: String, sheetState: PdsModalBottomSheetState) {
    }

    private fun onReorderSuccess(k: String, bundle: Bundle) {
        // Android 13 and later use the typed getSerializable, and older versions the deprecated
        // call with a safe cast. Either way, a missing or wrong value makes the !! throw.
        val order = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("order", OrderEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("order") as? OrderEntity
        })!!
        // Launched in the fragment's scope, so the handler keeps running if the view is destroyed
        // before it finishes.
        lifecycleScope.launch {
            onReorderSuccessFlow(order)
        }
    }

    private suspend fun onReorderSuccessFlow(order: OrderEntity) {
        ReorderSuccessHandler(this, order)()
    }

    private fun onReorderFailure(k: String, bundle: Bundle) {
    }

    private fun onShippingResultChanged(k: String, bundle: Bundle) {
        // The shipping-change result is handed to a listener built around this fragment, which
        // receives the key and bundle unchanged.
        ShippingResultListener(this).onFragmentResult(k, bundle)
    }
}
