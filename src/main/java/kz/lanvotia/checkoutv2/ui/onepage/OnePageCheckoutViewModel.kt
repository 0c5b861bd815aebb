package kz.lanvotia.checkoutv2.ui.onepage

import analytics.LanvotiaAnalytics
import analytics.event.EventData
import android.content.res.Resources
import android.os.Bundle
import com.example.domain.AddressAdapterModel
import kz.lanvotia.domain.models.cartcontent.Payment
import productutils.isDigitalSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import kz.lanvotia.mobile.screens.delivery.domain.models.ReceiverAdapterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.yield
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.onepage.OnePageFooterSummary
import app.checkout.onepage.OnePageFooterUi
import app.payment.model2.PaymentAdapterModelUi
import app.profile.holder.GetCardsUseCase
import cart.CheckoutCart
import delivery.DeliveryWarning
import delivery.ProductOnePage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.checkoutv2.ui.onepage.delegates.OnePageDeliveryDelegateImpl
import kz.lanvotia.checkoutv2.ui.onepage.delegates.OnePagePromotionsDelegateImpl
import kz.lanvotia.checkoutv2.ui.onepage.delegates.OnePageTradeInDelegateImpl
import kz.lanvotia.checkoutv2.ui.onepage.delegates.OnePageUserDelegateImpl
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.domain.models.products.ProductCC
import kz.lanvotia.domain.usecases.cart.GetOrdersUseCase
import kz.lanvotia.checkoutv2.ui.onepage.payment.payment
import kz.lanvotia.mobile.broker.model.BrokerAgreementWithLogo
import kz.lanvotia.mobile.domain.GetBrokerLogoWithAgreementUseCase
import kz.lanvotia.domain.usecases.cart.airba_fresh.GetAirbaFreshOrdersUseCase
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.mobile.pixeldesignsystem.compose.buttons.ButtonStyle
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import result.ApiResult
import result.Result2

/**
 * The one-page checkout's page: the cart as checkout holds it (its products and the footer's
 * total), the step the user has reached, and the blocks' delegates (the customer, trade-in,
 * delivery, promotions). A signed-in customer moves the page to AUTHORIZED (AuthorizedStepCollector), which
 * subscribes the delivery block to the user's city; promo and bonus changes at checkout reload the
 * cart (RefreshCollector), a guest cart merged into the profile's does too (MergedCartCollector).
 */
class OnePageCheckoutViewModel(
    val getOrdersUseCase: GetOrdersUseCase,
    val getAirbaFreshOrdersUseCase: GetAirbaFreshOrdersUseCase,
    private val checkoutManager: CheckoutCart,
    basketRepository: BasketRepository,
    val userDelegate: OnePageUserDelegateImpl,
    val tradeInDelegate: OnePageTradeInDelegateImpl,
    val deliveryDelegate: OnePageDeliveryDelegateImpl,
    val resources: Resources,
    val promotionsDelegate: OnePagePromotionsDelegateImpl,
    private val analytics: LanvotiaAnalytics,
    private val getBrokerLogoWithAgreementUseCase: GetBrokerLogoWithAgreementUseCase,
    internal val getCardsUseCase: GetCardsUseCase,
) : ViewModel() {

    /** The merchant whose cart is checked out (the screen's merchant_code); null: the store's own. */
    val merchantTypeCode = MutableStateFlow<String?>(null)

    private val cartState = MutableStateFlow<Result2<CartContentEntity>>(Result2.Idle())
    /** The cart checkout works on (the page's products summary); Idle until the first one. */
    val state: StateFlow<Result2<CartContentEntity>> = cartState.asStateFlow()

    private val productsFlow = MutableStateFlow<List<ProductOnePage>>(emptyList())
    /** The cart's products as the page's products summary takes them. */
    val products: StateFlow<List<ProductOnePage>> = productsFlow.asStateFlow()

    private val checkoutStep = MutableStateFlow<CheckoutStep?>(null)
    val checkoutStepState: StateFlow<CheckoutStep?> = checkoutStep.asStateFlow()

    private val footer = MutableStateFlow<Result2<OnePageFooterUi>>(Result2.Idle())
    internal val footerState: StateFlow<Result2<OnePageFooterUi>> = footer.asStateFlow()

    /** Placing the order from the footer's button: Loading while it is placed, then its outcome. */
    val orderCreationState = MutableStateFlow<Result2<Unit>>(Result2.Idle())
    internal val orderState: StateFlow<Result2<Unit>> = orderCreationState

    /** The payment method chosen in the payment block; null: none yet. */
    val paymentMethodState = MutableStateFlow<PaymentAdapterModelUi?>(null)

    /** The payment block's phone field (asked for by loan installments). */
    internal val _phoneInputState = MutableStateFlow(PDSInputState(InputState.ENABLED, ""))

    /** The part of the page to scroll to (the fragment's ScrollPartCollector). */
    internal val _scrollEvents = MutableSharedFlow<CheckoutScrollParts>()

    /** The customer's phone, once the payment block knows it. */
    val phone = MutableStateFlow("")

    /** The chosen payment method's code (paymentMethodState's), "" while none is chosen. */
    val paymentType = MutableStateFlow("")

    /** The payment block's state while the cart's payment is applied (Loading) and re-read. */
    val paymentState = MutableStateFlow<Result2<Unit>>(Result2.Idle())

    /** The bonuses the customer spends on the order (the promotions block's bonus choice); null: none. */
    val bonusInfo = MutableLiveData<OnePageBonusInfo?>()

    /** The installment chosen (its payment type, its term in months), and one taken back; null: none. */
    val selectedInstallment = MutableLiveData<OnePageInstallment?>()
    val resetInstallment = MutableLiveData<OnePageInstallment?>()

    /** Placing the order: its failure (the order button comes back) and whether it was created. */
    val orderDelegate = OnePageOrderDelegate()
    val orderCreated: LiveData<Boolean> = orderDelegate.created

    /** The page's messages (the delivery's errors), logged while the page shows. */
    val messages: Flow<String> = deliveryDelegate.errorMessagesView.asFlow().mapNotNull { it?.content }

    /** Whether the cart's promotions show (none while a trade-in is in the cart) and the page's trade-in. */
    val tradeInHidePromotion = OnePageTradeInPromotion(tradeInDelegate)

    init {
        viewModelScope.launch { paymentMethodState.collect { paymentType.value = it?.code.orEmpty() } }
        viewModelScope.launch { userDelegate.profileUpdatesFlow.collectStepChanges(this@OnePageCheckoutViewModel) }
        viewModelScope.launch { checkoutManager.getCheckoutSession().collectRefresh(this@OnePageCheckoutViewModel) }
        viewModelScope.launch { basketRepository.cartUpdatesState.collectMergedCart(this@OnePageCheckoutViewModel) }
    }

    /** Loads the customer and the cart at checkout (a pre-order's content, which navigateFromCart set, is kept), then the cart's promotions. */
    fun onInit() {
        userDelegate.initProfile(this)
        val preorder = CartContentEntity.current?.takeIf { it.products?.firstOrNull()?.isPreorder == true }
        viewModelScope.launch {
            preorder?.let { updateCart(it, MerchantType.LANVOTIA.code) } ?: refreshCart()
            with(promotionsDelegate) { initPromotions() }
        }
    }

    /** The page's first load, once the fragment's observers are in place. */
    suspend fun onInitWithDelay() {
        yield()
        onInit()
    }

    /** The page again after its error screen: the customer and the cart. */
    fun reload() = onInit()

    /** begin_checkout: the checkout page opened from [source] (the cart, a product's page ...). */
    fun emitBeginCheckout(source: String) {
        analytics.track(EventData(event = "begin_checkout", attributes = mapOf("source" to source)))
    }

    /** The order button enabled again (true) or busy placing the order (false). */
    fun updetePayButtonState(enabled: Boolean) {
        orderCreationState.value = if (enabled) Result2.Success(Unit) else Result2.Loading(null)
    }

    /** The payment method's code for a payment [type]: the chosen method's (resolveCode), else the type. */
    /** The partner banks with their agreement for the cart, handed on to the credit flow (loadBankStatement); null: not loaded. */
    val brokerAgreementWithLogo = MutableLiveData<BrokerAgreementWithLogo?>()

    /** Loads the partner banks and their agreement for the current cart (installments: the credit flow opens next). */
    fun loadBankStatement() {
        val cart = CartContentEntity.current ?: return
        viewModelScope.launch {
            brokerAgreementWithLogo.value = (getBrokerLogoWithAgreementUseCase(cart, "banks_agreement") as? ApiResult.Success)?.value
        }
    }

    /** The loan's pre-payment the customer entered in the payment block; "": none. */
    fun prepaymentPrice(): String = payment.prePaymentAmount

    /** The order is a pre-order (checkout holds a pre-order cart). */
    fun isPreorder(): Boolean = checkoutManager.isPromoApplied()

    fun paymentMethodCode(type: String?): String? = paymentMethodState.value?.resolveCode() ?: type

    /** The installments' info sheet's answer ("elneDorInfoKey"): a confirmed result chooses the installment. */
    fun onInstallmentInfoResult(bundle: Bundle) {
        if (bundle.getBoolean("result")) {
            selectedInstallment.value = OnePageInstallment(Payment.Type.TECHNO_INSTALLMENT, null)
        }
    }

    /** The address pieces' name for the delivery delegate, which keeps the addresses. */
    val addressDelegate get() = deliveryDelegate
    val delivery get() = deliveryDelegate

    /** An outcome the page reports (SetupObserversCallback: a non-null answer is success). */
    val result = MutableStateFlow<Result2<Unit>>(Result2.Idle())

    /** Google Pay can pay here (GooglePayStateObserver). */
    var isGooglePayAvailable = false

    fun moveToStep(step: CheckoutStep) = setCheckoutStep(step)

    /** A payment method chosen for the customer (the loan's initial payment after its sheet). */
    fun selectPaymentMethod(method: PaymentAdapterModelUi) {
        paymentMethodState.value = method
    }

    /** A delivery type chosen, or an address changed: the delivery is checked again. */
    fun onDeliveryTypeChosen() = deliveryDelegate.validateDelivery(this)

    fun onAddressChanged() = deliveryDelegate.validateDelivery(this)

    /** Saves the typed address (the delegate's secondary address); its state comes in addressDelegate.createNewAddressState. */
    fun createNewAddress() = deliveryDelegate.addLocation(this)

    /** A promotion applied or removed: the cart again from the store. */
    fun onAction() {
        viewModelScope.launch { refreshCart() }
    }

    /** The cart at checkout again from the store (the merchant's own cart for Airba Fresh). */
    suspend fun refreshCart() {
        val code = merchantTypeCode.value ?: MerchantType.LANVOTIA.code
        val result = if (MerchantType.fromCode(code) == MerchantType.AIRBA_FRESH) {
            getAirbaFreshOrdersUseCase(force = true)
        } else {
            getOrdersUseCase(refresh = true)
        }
        if (result is ApiResult.Success) updateCart(result.data, code)
    }

    suspend fun updateOrderWithMergedCart() = updateOrderWithMergedCart(this)

    /** [order] becomes the cart checkout works on: its products and total are shown. */
    fun updateCart(order: CartContentEntity, merchantType: String) {
        CartContentEntity.setCurrent(order)
        checkoutManager.setFirstCartContent(order, merchantType)
        productsFlow.value = order.products.orEmpty().map { it.toProductOnePage() }
        cartState.value = Result2.Success(order)
        updateFooter()
    }

    fun setCheckoutStep(step: CheckoutStep) {
        checkoutStep.value = step
        updateFooter()
    }

    /** A courier address typed into the page's form: the address the delivery is saved to and checked with. */
    fun selectDeliveryAddress(model: ViewModel, address: AddressAdapterModel) {
        deliveryDelegate.setSecondaryAddress(address)
        deliveryDelegate.validateDelivery(model)
    }

    fun selectShippingType(model: ViewModel, type: ShippingEntity.Type) = deliveryDelegate.setDelivery(model, type)

    /** Only pickup can be chosen (the courier is not offered for the cart): the delivery types' buttons turn to pickup. */
    val deliveryTypesEnabled: LiveData<Boolean> = deliveryDelegate.deliveryOptions.map { deliveryDelegate.isCourierUnavailable() }

    /** Whether the cart holds digital products (sent to the customer's e-mail). */
    fun containsDigitalProducts(): Boolean = CartContentEntity.current?.products?.any { it.isDigitalSet() } == true

    private var anotherReceiver = false

    /** The order is received by another person (the receiver block's switch). */
    fun isReceiverEnabled(): Boolean = anotherReceiver

    /** The receiver block's switch and fields: another person ([isAnother]) with their phone and name receives the order. */
    fun updateReceiver(phone: String, name: String, isAnother: Boolean) {
        anotherReceiver = isAnother
        deliveryDelegate.receiver = if (isAnother) ReceiverAdapterModel("", name, phone, "", false, true, false) else null
    }

    fun emitWarning(warning: DeliveryWarning) = deliveryDelegate.setDeliveryWarning(warning)

    fun scrollToDelivery() = scrollTo(CheckoutScrollParts.SHIPPING_ADDRESS)

    fun scrollToPayment() = scrollTo(CheckoutScrollParts.PAYMENT_METHODS)

    private fun scrollTo(part: CheckoutScrollParts) {
        viewModelScope.launch { _scrollEvents.emit(part) }
    }

    /** Whether the cart holds a gift card: the promotions and payment blocks then show the gift cards' note. */
    fun shouldShowGiftCarts(): Boolean = CartContentEntity.current?.products?.any { it.isGiftCard == true } == true

    /** Whether the order needs the customer's e-mail: the cart holds a digital set that is not a gift card. */
    fun requiresEmail(): Boolean =
        CartContentEntity.current?.products?.any { it.isDigitalSet() && it.isGiftCard != true } == true

    fun phoneText(): String = _phoneInputState.value.textState.value

    fun isPhoneEmpty(): Boolean = phoneText().isBlank()

    /** A phone of 10 or more digits is accepted; a shorter one is marked as in the wrong format. */
    fun createPhoneState(phone: String): InputState = if (phone.count { it.isDigit() } >= 10) {
        InputState.ENABLED
    } else {
        InputState.ERROR(resources.getString(R.string.wrong_format_phone_number))
    }

    /** The cart's sum to pay and saving; a guest gets the sign-in button, a signed-in customer the order button. */
    private fun updateFooter() {
        val calculation = CartContentEntity.current?.calculation
        val summary = calculation?.let {
            OnePageFooterSummary(
                price = it.grandTotal?.toDoubleOrNull()?.toInt() ?: 0,
                economy = it.economy?.toDoubleOrNull()?.toInt() ?: 0,
            )
        }
        val button = if (checkoutStep.value == null) OnePageCheckoutButton.AUTH else OnePageCheckoutButton.CHECKOUT
        footer.value = Result2.Success(OnePageFooterUi(summary, ButtonStyle.ACCENT, button))
    }
}

private fun ProductCC.toProductOnePage() =
    ProductOnePage(image, title, price, oldPrice, count ?: 0, null, null, null)

/** The cart's total (its grand total in whole tenge), as the credit flow takes it; null: none yet. */
internal fun CartContentEntity.totalSum(): Int? = calculation?.grandTotal?.toDoubleOrNull()?.toInt()

internal suspend fun scrollToShippingDate(viewModel: OnePageCheckoutViewModel) =
    viewModel._scrollEvents.emit(CheckoutScrollParts.SHIPPING_DATE)

internal suspend fun scrollToInstallationAddress(viewModel: OnePageCheckoutViewModel) =
    viewModel._scrollEvents.emit(CheckoutScrollParts.SHIPPING_ADDRESS)

internal suspend fun scrollToInstallationDate(viewModel: OnePageCheckoutViewModel) =
    viewModel._scrollEvents.emit(CheckoutScrollParts.SHIPPING_DATE)

/** The bonuses spent on the order, as the cart's payment carries them. */
data class OnePageBonusInfo(val bonusesToSpend: String?)

/** An installment's choice: its payment type and its term in months. */
data class OnePageInstallment(val type: Payment.Type?, val term: Int?)

/** Placing the order's outcome on the page: a failure's message, and whether the order was created. */
class OnePageOrderDelegate {
    val orderError = MutableLiveData<String>()
    val created = MutableLiveData<Boolean>()
}

/**
 * The page's trade-in as the promotions see it: showPromotions is false while the cart holds a
 * trade-in; emitTradeIn hands the page's trade-in argument to the trade-in block.
 */
class OnePageTradeInPromotion(private val tradeInDelegate: OnePageTradeInDelegateImpl) {
    var showPromotions: Boolean = true

    fun emitTradeIn(tradeIn: Boolean) {
        tradeInDelegate.tradeInEnabled = tradeIn
    }
}
