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
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import b10.isDigitalProduct
import app.ui.components.BarcodeUi
import db0.productsCount
import db0.statusTitleRes
import db0.toGiftItem
import e60.warningIcon
import ef0.safeNavigate
import h00.PriceFormatter
import app.snackbar.SnackBarController
import kotlinx.coroutines.launch
import kz.lanvotia.domain.models.order.OrderEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.activity.main.MainActivityViewModel
import kz.lanvotia.mobile.analytics.AppScreen
import kz.lanvotia.mobile.analytics.Screen
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.mobile.model.checkout.order.Payment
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
import kz.lanvotia.mobile.screens.profile.orderHistory.compose.setupUnfinishedOrderReminder
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.DynamicStatus
import kz.lanvotia.mobile.util.toDataModel
import kz.lanvotia.ui.utils.extensions.formatReadableDay
import kz.lanvotia.ui.utils.extensions.parseIsoDate
import app.core.AppPreferences
import pds.theme.PdsTheme
import network.StringResources
import analytics.event.AnalyticsEvent
import x20.OrderHelper
import app.pds.icons.IconTint
import orders.details.ActionOrderDetailToProductDetails
import orders.details.BaseBindingFragment
import orders.details.OrdersDetailsFragmentArgs
import kz.lanvotia.mobile.databinding.OrdersDetailsFragmentBinding
import za0.GuaranteeItem
import za0.NoClickItem
import za0.OrderProductItem
import za0.ProductInfo2
import za0.PromotionInfo
import za0.ServiceItem
import app.profile.listener.AddressListener

class OrdersDetailsFragment :
    BaseBindingFragment<OrdersDetailsFragmentBinding>(OrdersDetailsFragmentBinding::inflate), AddressListener {

    lateinit var stringResources: StringResources

    lateinit var appPreferences: AppPreferences

    lateinit var helper: OrderHelper

    lateinit var copyTextUseCase: CopyTextUseCase

    lateinit var snackBarController: SnackBarController

    private val ordersDetailsViewModel: OrdersDetailsViewModel by viewModels()
    private val checkoutElneDorViewModel: CheckoutElneDorViewModel by activityViewModels()
    private val mainActivityViewModel: MainActivityViewModel by viewModels()
    private val args: OrdersDetailsFragmentArgs by navArgs()

    private var timeoutMillis = 0L
    private var elapsedMillis = 0L
    private var isLoading = false
    private var isRepeatOrderMode = false
    private var order: OrderEntity? = null
    private var needsInitialLoad = true
    private var isPayPending = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        registerForActivityResult(h.f_2()) { }
    }

    override fun onStart() {
        super.onStart()
        val loadById = getArgs().orderId
        if (loadById != null) {
            getModel().getOrderById(loadById, true)
            getModel().connectStatuses(loadById)
        }
    }

    override fun onStop() {
        super.onStop()
        getModel().disconnect()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getModel().orderDetailsView.observe(viewLifecycleOwner) {
            onOrderDetailsChanged(it)
        }

        getModel().orderStatusView.observe(viewLifecycleOwner) {
            onOrderStatusChanged(it)
        }

        getModel().snackBarMessageView.observe(viewLifecycleOwner) { onSnackBarMessage(it) }

        getModel().showCancelButtonLive.observe(viewLifecycleOwner) { onShowCancelButtonChanged(it) }

        getModel().isTimerValidView.observe(viewLifecycleOwner) { onTimerValidChanged(it) }

        lifecycleScope.launch {
            collectOrderUpdates()
        }

        getModel().payOrderResultView.observe(viewLifecycleOwner) { onPayOrderResult(it) }

        lifecycleScope.launch {
            observeCertificateLiveData()
        }

        getArgs().orderId?.let {
            binding!!.progressView.isVisible = true
            binding!!.swipeRefresh.isEnabled = false
            getModel().getOrderById(it, false)
        }
        lifecycleScope.launch {
            handleBarcodeReceipt()
        }

        requireActivity().supportFragmentManager.run {
            setFragmentResultListener("REORDER_SUCCESS", viewLifecycleOwner) { k, b ->
                onReorderSuccess(k, b)
            }
            setFragmentResultListener("REORDER_FAILURE", viewLifecycleOwner) { k, b ->
                onReorderFailure(k, b)
            }
            setFragmentResultListener(
                "OrderDetailsChangeShippingFragmentKey",
                viewLifecycleOwner
            ) { k, b ->
                onShippingResultChanged(k, b)
            }
        }

        binding!!.cvBarcode.setContent { setBarcodeLayout() }
    }

    @Composable
    private fun setBarcodeLayout() {
    }

    private suspend fun handleBarcodeReceipt() {
    }

    @Composable
    private fun CertificateWarning() {
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 16.dp)
                .background(PdsTheme.colors.background.primary, RoundedCornerShape(8.dp))
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PdsIcon(
                painter = warningIcon(),
                size = IconSize.s20,
                tint = IconTint.warning(),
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
    }

    private fun setTimeForUnfinishedOrders(isLive: Boolean) {
        binding!!.clUnfinishedOrder.isVisible = isLive
        binding!!.cvUnfinishedOrderReminder.let { composeView ->
            composeView.setupUnfinishedOrderReminder(isLive) {
                getModel().isTimerValidLive.value = false
                binding!!.clUnfinishedOrder.isVisible = false
            }
        }
    }

    private fun updatePaymentBlock(
        paymentType: String,
        status: DynamicStatus?,
        hideChangeButtonByFeature: Boolean,
    ) {

        getModel().changePaymentTypeAnalytics
            .analytics
            .logEvent(
                AnalyticsEvent(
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
                    divider.isVisible = false

                } else {
                    changePaymentType.text = getString(R.string.pay_online)
                    divider.isVisible = true
                    changePaymentType.isVisible = true
                    changePaymentType.setOnClickListener {
                        fragmentPayOnline()
                    }
                }

            } else {
                if (status == DynamicStatus.ORDER_CREATED) {
                    changePaymentType.text = getString(R.string.pay_when_receive)
                    changePaymentType.isVisible = hideChangeButtonByFeature.not()
                    divider.isVisible = true
                    changePaymentType.setOnClickListener {
                        fragmentChangePayment()
                    }
                } else {
                    divider.isVisible = false
                    changePaymentType.isVisible = false
                }
            }
        }
    }

    private fun fragmentPayOnline() {
    }

    private fun fragmentChangePayment() {
    }

    private fun checkActionsPayment(status: DynamicStatus?) {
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
                    lifecycleScope.launch {
                        repeatOnLifecycle(Lifecycle.State.RESUMED) {
                            fragmentCheckActions()
                        }
                    }
                } else {
                    val payOrderAction = {
                        val model = getModel()
                        order?.let { model.payOrder(it) }
                    }

                    with(binding!!) {
                        if (isRepeatOrderMode) {
                            buttonRepeatOrder.isVisible = false
                            checkoutButton.setOnClickListener { payOrderAction() }

                        } else {
                            buttonRepeatOrder.isVisible = true
                            buttonRepeatOrder.text = getString(R.string.button_pay)
                            buttonRepeatOrder.setOnClickListener { payOrderAction() }
                        }
                    }

                    // Pays right away once when the screen was opened for payment
                    if (getArgs().payImmediately) {
                        if (isPayPending) {
                            isPayPending = false
                            val pendingOrder = order ?: return
                            getModel().payOrder(pendingOrder)
                        }
                    }
                }
            }
        }
    }

    private fun fragmentCheckActions() {
    }

    override fun onAddressAdded(barcodeUi: BarcodeUi) {
        with(getModel()) {
            handleBarcode(barcodeUi)
        }
    }

    override fun onAddressRemoved(barcodeUi: BarcodeUi) {
        with(getModel()) {
            downloadBarcode(barcodeUi.toDataModel(), requireContext().filesDir.absolutePath, "/pdf")
        }
    }

    override fun onAddressUpdated(barcodeUi: BarcodeUi) {
        navigateToBarcodeBottomSheet(barcodeUi)
    }

    private fun navigateToBarcodeBottomSheet(barcodeUi: BarcodeUi) {
        val sheetState = PdsModalBottomSheetState(skipPartiallyExpanded = true)
        showPdsBottomSheet(sheetState) {
            BarcodeBottomSheetContent(barcodeUi, sheetState)
        }
    }

    @Composable
    private fun BarcodeBottomSheetContent(barcodeUi: BarcodeUi, sheetState: PdsModalBottomSheetState) {
    }

    private fun hideProgress() {
        binding!!.progressView.isVisible = false
    }

    private fun showProgress() {
        if (!binding!!.progressView.isVisible) {
            binding!!.progressView.isVisible = true
        }
    }

    private fun openProductDetails(sku: String, title: String, isService: Boolean) {
        val navController = findNavController()
        val referrer = AppScreen(Screen.OrderDetails)
        val source = if (isService) "services" else null
        navController.safeNavigate(
            ActionOrderDetailToProductDetails(referrer, sku, title, "", "", -1, source, null, null)
        )
    }

    private fun downloadReceipt(order: OrderEntity) {
        getModel().downloadReceipt(
            order.orderId.toString(),
            requireContext().filesDir.absolutePath,
            "/pdf"
        )
    }

    private fun setStatus(status: DynamicStatus?) {
        if (status != null) {
            binding!!.ratingText.isVisible = true

            val orderStatus = if (status.title.isEmpty()) {
                getString(statusTitleRes(status))
            } else {
                status.title
            }

            binding!!.ratingText.text = orderStatus

            getModel().orderDetailsView.value?.order?.estimatedDeliveryDate?.let {
                val date = it.parseIsoDate()
                val day = date.formatReadableDay(requireContext())
                if (day != null) {
                    binding!!.ratingText.text = getString(R.string.two_words_space, orderStatus, day)
                }
            }

            val color = status.colorRes
            binding!!.ratingText.setTextColor(ContextCompat.getColor(requireContext(), color))
        }
    }

    private fun fillAmounts(order: OrderEntity) {
        binding!!.taxText.text = getString(R.string.amount)

        order.calculation?.let { calc ->
            binding!!.creditText.text = PriceFormatter.formatPrice(order.totalPrice(), true)

            binding!!.priceText.text = when {
                calc.deliveryPrice.equals("0") -> getString(R.string.free)
                else -> PriceFormatter.formatPrice(calc.deliveryPrice, true)
            }

            val discount = calc.discount
            if (discount != null && discount != "0") {
                val delivery = PriceFormatter.formatPrice(discount, true)

                binding!!.deliveryText.isVisible = true
                binding!!.stockText.isVisible = true
                binding!!.stockText.text = if (delivery == null) "" else "- $delivery"
            }
        }

        val bonusSum = order.bonuses?.amount
        binding!!.tvTechnoBonusAmount.text = PriceFormatter.formatAmount(bonusSum?.let { -it }, true)

        binding!!.tvTechnoBonusAmount.isVisible = bonusSum != null && bonusSum != 0
        binding!!.tvTechnoBonus.isVisible = bonusSum != null && bonusSum != 0

        binding!!.tvGiftCardAmount.isVisible = order.giftCardAmount() != 0
        binding!!.tvGiftCard.isVisible = order.giftCardAmount() != 0

        if (order.giftCardAmount() != 0) {
            binding!!.tvGiftCardAmount.text = PriceFormatter.formatAmount(-order.giftCardAmount(), true)
        }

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
        binding!!.tvLoanText.isVisible = coopInfo.isNotEmpty()
        if (coopInfo.isNotEmpty()) {
            binding!!.tvLoanText.text = coopInfo
        }
    }

    private fun fillProducts(order: OrderEntity) {
        val countProducts = productsCount(order)
        binding!!.installmentText.text = resources.getQuantityString(
            R.plurals.number_of_products,
            countProducts,
            countProducts
        )

        val isFulfillmentSuper = order.shipments?.size.let { it != null && it > 1 }
        binding!!.rvProducts.isVisible = !isFulfillmentSuper
        binding!!.cvProducts.isVisible = isFulfillmentSuper

        if (isFulfillmentSuper) {
            val state = PdsModalBottomSheetValue.Hidden.toSheetState(skipPartiallyExpanded = true)

            binding!!.cvProducts.setContent {
                SplitDeliveryProducts(state)
            }

        } else {
            val countProducts = productsCount(order)
            binding!!.installmentText.text = resources.getQuantityString(
                R.plurals.number_of_products,
                countProducts,
                countProducts
            )
            val adapter = OrdersDetailsProductsAdapter(::fragmentOpenProduct, ::fragmentCopy, ::fragmentDownload)
            val servicesList = arrayListOf<Any>()

            val mainList = arrayListOf<Any>()

            val promotions = order.promotions
            order.products?.forEach { product ->

                val pType = product.type
                val pQuant = product.amount
                val pPrice = product.price ?: ""
                val pDis = product.discount ?: ""
                val pImg = product.image ?: ""
                val pSku = product.sku ?: ""

                if (pType == "service") {
                    val isDashed = servicesList.isEmpty()
                    val item = ServiceItem(
                        pSku,
                        pImg,
                        ProductInfo2(
                            pPrice,
                            ((pQuant?.toIntOrNull() ?: 1) * (product.count ?: 1)).toString(),
                            "x ${product.count?.toString() ?: ""}",
                            pDis
                        ),
                        isDigitalProduct(product),
                        product.links,
                        product.esdKeys,
                        null
                    )
                    item.isDashed = isDashed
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
                                pDis
                            ),
                            isDigitalProduct(product),
                            product.links,
                            emptyList(),
                            null
                        )
                    )

                } else if (pType == "guaranty") {
                    val orderNumber = order.orderId.toString()
                    servicesList.add(
                        GuaranteeItem(
                            pSku,
                            pImg,
                            ProductInfo2(
                                pPrice,
                                ((pQuant?.toIntOrNull() ?: 1) * (product.count ?: 1)).toString(),
                                "x ${product.count?.toString() ?: ""}",
                                pDis
                            ),
                            isDigitalProduct(product),
                            emptyList(),
                            null,
                            product.warrantyLinks?.firstOrNull(),
                            orderNumber,
                            product.purchaseDate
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
                                pDis
                            ),
                            isDigitalProduct(product),
                            product.links,
                            product.esdKeys,
                            null
                        )
                    )

                    // Gifts attached to this product follow it in the list
                    promotions?.filter { it.parentSku == product.sku }?.forEach { promo ->
                        promo.result?.products?.forEach { item ->
                            mainList.add(toGiftItem(item, promo.title, item.sku))
                        }
                    }
                }
            }

            val allPromotionItems = ArrayList<Any>()

            promotions?.filter { it.parentSku.isNullOrEmpty() }?.forEach { promo ->
                promo.result?.products?.forEach { item ->
                    allPromotionItems.add(toGiftItem(item, promo.title, null))
                }
            }

            allPromotionItems.addAll(servicesList)
            adapter.setItems(allPromotionItems + mainList)

            binding!!.rvProducts.adapter = adapter
        }
    }

    @Composable
    private fun SplitDeliveryProducts(state: PdsModalBottomSheetState) {
    }

    private fun fragmentOpenProduct(productCC: Any) {
    }

    private fun fragmentCopy(productCC: Any) {
    }

    private fun fragmentDownload(productCC: Any) {
    }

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

    private fun getArgs() = args

    private fun getModel() = ordersDetailsViewModel

    private fun onOrderDetailsChanged(it: Any?) {
    }

    private fun onOrderStatusChanged(it: Any?) {
    }

    private fun onSnackBarMessage(it: Any?) {
    }

    private fun onShowCancelButtonChanged(it: Any?) {
    }

    private fun onTimerValidChanged(it: Any?) {
    }

    private suspend fun collectOrderUpdates() {
    }

    private fun onPayOrderResult(it: Any?) {
    }

    private fun openChangePaymentMethodBottomSheet(paymentType: String) {
        val sheetState = PdsModalBottomSheetValue.Hidden.toSheetState()
        showPdsBottomSheet(sheetState) {
            PaymentBottomSheetContent(paymentType, sheetState)
        }
    }

    @Composable
    private fun PaymentBottomSheetContent(paymentType: String, sheetState: PdsModalBottomSheetState) {
    }

    private fun onReorderSuccess(k: String, bundle: Bundle) {
        val order = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("order", OrderEntity::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("order") as? OrderEntity
        })!!
        lifecycleScope.launch {
            onReorderSuccessFlow(order)
        }
    }

    private suspend fun onReorderSuccessFlow(order: OrderEntity) {
    }

    private fun onReorderFailure(k: String, bundle: Bundle) {
    }

    private fun onShippingResultChanged(k: String, bundle: Bundle) {
    }
}
