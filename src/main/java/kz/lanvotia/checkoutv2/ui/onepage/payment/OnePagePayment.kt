package kz.lanvotia.checkoutv2.ui.onepage.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cards.CardUI
import app.checkout3.Category2
import app.payment.model2.PaymentAdapterModelUi
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kz.lanvotia.checkout.domain.models.payment.PaymentMethodCodes
import kz.lanvotia.checkoutv2.ui.onepage.OnePageCheckoutViewModel
import kz.lanvotia.checkoutv2.ui.onepage.payment.mapper.filterMethods
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.App
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.InputState
import kz.lanvotia.mobile.pixeldesignsystem.compose.input.PDSInputState
import kz.lanvotia.mobile.screens.profile.cards.toCardItems
import network.AndroidStringResources
import result.ApiResult
import result.Result2

/**
 * The one-page checkout's payment block on the page's model: the payment methods the store allows
 * for the cart at checkout (asked again whenever the cart or the delivery type changes), the saved
 * card chosen under card payment and the loan's pre-payment field. The chosen method itself is the
 * model's paymentMethodState, the loan's customer data the delivery delegate's (what ordering checks).
 */
class OnePagePayment internal constructor(private val viewModel: OnePageCheckoutViewModel) : AutoCloseable {
    internal val methods = MutableLiveData<List<PaymentAdapterModelUi>>()
    /** The card method's providers (its child categories: syraren, epay ...), which the card flow chooses among. */
    internal val providers = MutableLiveData<List<Category2>>()
    /** The promotion chosen among the payment rows (e.g. techno_bonus), which installments exclude; empty: none. */
    internal val chosenStock = MutableLiveData("")
    internal val prePaymentInput = MutableStateFlow(PDSInputState(InputState.ENABLED, ""))
    internal val chosenCard = MutableLiveData<CardUI?>(null)
    internal val loading = MutableStateFlow(false)
    internal var prePaymentAmount = ""
    private val resources = AndroidStringResources(App.instance!!)
    private val cards = viewModel.getCardsUseCase

    init {
        viewModel.viewModelScope.launch {
            combine(
                viewModel.state.filterIsInstance<Result2.Success<CartContentEntity>>(),
                viewModel.deliveryDelegate.cartEventsFlow,
            ) { cart, type -> cart.value to type }.collectLatest { load() }
        }
    }

    internal fun refresh() {
        viewModel.viewModelScope.launch { load() }
    }

    private suspend fun load() {
        loading.value = true
        val merchant = viewModel.merchantTypeCode.value ?: MerchantType.LANVOTIA.code
        val result = viewModel.deliveryDelegate.cartContentRepository.getPaymentMethods("", merchant)
        if (result is ApiResult.Success) {
            // the customer's saved cards are offered under card payment (a guest has none)
            val cards = (cards.getCards() as? ApiResult.Success)?.data?.toCardItems(resources, false)?.cards.orEmpty()
            methods.value = ArrayList(result.data.allowedPaymentMethods)
                .filterMethods(resources, true, true, cards.toPersistentList(), true)
            providers.value = result.data.allowedPaymentMethods
                .firstOrNull { it.code == PaymentMethodCodes.CARD_PAYMENT.code }?.children.orEmpty()
        }
        loading.value = false
    }

    override fun close() = Unit
}

private const val PAYMENT_KEY = "kz.lanvotia.checkoutv2.ui.onepage.payment.OnePagePayment"

/** The page's payment block, one for each page model (kept with the model's closeables, so it goes with the model). */
val OnePageCheckoutViewModel.payment: OnePagePayment
    get() = getCloseable(PAYMENT_KEY) ?: OnePagePayment(this).also { addCloseable(PAYMENT_KEY, it) }

/** The payment methods allowed for the cart, as the block lists them. */
val OnePageCheckoutViewModel.paymentMethods: LiveData<List<PaymentAdapterModelUi>>
    get() = payment.methods

/** The promotion chosen among the payment rows; empty: none. */
val OnePageCheckoutViewModel.prePayment: LiveData<String>
    get() = payment.chosenStock

/** The loan's pre-payment field. */
val OnePageCheckoutViewModel.preOrder: StateFlow<PDSInputState>
    get() = payment.prePaymentInput

/** The saved card chosen under card payment; null: another card. */
val OnePageCheckoutViewModel.paymentDetails: LiveData<CardUI?>
    get() = payment.chosenCard

val OnePageCheckoutViewModel.isPaymentLoading: StateFlow<Boolean>
    get() = payment.loading

/** The payment methods asked again (after the cart's payment changed). */
fun OnePageCheckoutViewModel.refreshPayment() = payment.refresh()

/** A chosen method the reloaded methods no longer offer is unchosen. */
fun OnePageCheckoutViewModel.onPaymentMethodsLoaded() {
    val chosen = paymentMethodState.value ?: return
    if (payment.methods.value.orEmpty().none { it.resolveCode() == chosen.code }) paymentMethodState.value = null
}

/** [method] becomes the order's payment method (null: none); leaving card payment drops the chosen card. */
fun OnePageCheckoutViewModel.onPaymentMethodSelected(method: PaymentAdapterModelUi?) {
    paymentMethodState.value = method
    if (method == null || !method.code.startsWith(PaymentMethodCodes.CARD_PAYMENT.code)) payment.chosenCard.value = null
}

fun OnePageCheckoutViewModel.onPrePaymentSelected(amount: String) {
    payment.prePaymentAmount = amount
}

fun OnePageCheckoutViewModel.onPaymentOptionSelected(card: CardUI?) {
    payment.chosenCard.value = card
}

fun OnePageCheckoutViewModel.setUserFirstname(name: String) {
    deliveryDelegate.firstNameState.value = name
}

fun OnePageCheckoutViewModel.setUserLastname(name: String) {
    deliveryDelegate.lastNameState.value = name
}

fun OnePageCheckoutViewModel.setIin(iin: String) {
    deliveryDelegate.iinState.value = iin
}
