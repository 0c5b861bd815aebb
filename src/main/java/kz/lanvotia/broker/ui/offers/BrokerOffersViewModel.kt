package kz.lanvotia.broker.ui.offers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cache.BrokerCacheRepository
import creditstate.BrokerCreditState
import events.EventResolver
import kotlinx.coroutines.launch
import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.toCheckoutInfo
import kz.lanvotia.mobile.model.checkout.credit.broker.BrokerOffer
import kz.lanvotia.ui.utils.extensions.errorMessage
import offeritems.CreditRedirect
import offeritems.SelectedOffer
import result.ApiResult
import retail.RetailCreditUseCase
import utils.toStringOrEmpty
import java.util.Locale

@Suppress("NAME_SHADOWING")
class BrokerOffersViewModel(
    private val retailCreditUseCase: RetailCreditUseCase,
    private val clearCartModelUseCase: ClearCartModelUseCase,
    private val creditState: BrokerCreditState,
    private val createOnlineOrderUseCase: CreateOnlineOrderUseCase,
    private val orderStorage: OrderStorage,
    private val brokerCache: BrokerCacheRepository
) : BaseViewModel() {

    var brokerLogos: List<BrokerLogo> = emptyList()
    var customerIin: String? = null
    var orderId: String? = null

    // Bank codes for which a credit redirect is shown after the order is created
    private val redirectBankCodes = mutableListOf<String>()

    val selectedOffer = MutableLiveData<SelectedOffer>()
    val airbaLiveData = MutableLiveData<EventResolver<Unit>>()
    val successLiveData = MutableLiveData<EventResolver<String?>>()
    val redirectLiveData = MutableLiveData<EventResolver<CreditRedirect>>()
    val errorLiveData = MutableLiveData<EventResolver<String>>()
    val retryLiveData = MutableLiveData<EventResolver<Unit>>()

    // With no logos the state is restored from the cache, otherwise the current state is cached
    fun cache(logos: List<BrokerLogo>) {
        viewModelScope.launch {
            if (logos.isEmpty()) {
                brokerLogos = brokerCache.getLogos()
                // With no cached cart, the logos are still restored but the period and initial
                // payment keep their current values.
                val cart = brokerCache.getCart() ?: return@launch
                CartContentEntity.updateCart(cart)
                // The restored cart starts with no redirect URL. One is stored again only after a
                // new online order succeeds.
                cart.creditRedirectUrl = null
                creditState.periodMonths = brokerCache.getPeriod()
                creditState.initialPayment = brokerCache.getInitialPayment()
            } else {
                brokerCache.saveLogos(logos)
                // The current cart is cached together with the credit terms, so a later call with
                // no logos can rebuild this state.
                brokerCache.saveCart(CartContentEntity.currentCart)
                brokerCache.saveInitialPayment(creditState.initialPayment)
                brokerCache.savePeriod(creditState.periodMonths)
            }
        }
    }

    // Restores the cart from the cache when it was lost; false if it cannot be restored
    private suspend fun checkRetry(): Boolean {
        if (CartContentEntity.currentCart != null) return true
        val cart = brokerCache.getCart() ?: return false
        CartContentEntity.updateCart(cart)
        return true
    }

    private suspend fun saveRedirectUrl(redirectUrl: String?) {
        CartContentEntity.currentCart?.creditRedirectUrl = redirectUrl
        brokerCache.saveCart(CartContentEntity.currentCart)
    }

    fun createRetail(offer: BrokerOffer) {
        viewModelScope.launch {
            // If the cart is missing and nothing is cached, the call ends silently without posting
            // any event.
            if (!checkRetry()) return@launch
            // A missing order id is sent as an empty string. A false result ends the call without
            // any event, so the cart is kept.
            if (!retailCreditUseCase.createRetailOrder(orderId ?: "", offer)) return@launch
            val logo = brokerLogos.firstOrNull { selectedOffer.value?.bankCode == it.code }
            orderStorage.save(null)
            // Redirect banks are checked before the airba code. Only the plain success path clears
            // the cart.
            if (redirectBankCodes.contains(logo?.code)) {
                redirectLiveData.value = EventResolver(
                    CreditRedirect(
                        logo?.title ?: "",
                        logo?.imageUrl ?: "",
                        CartContentEntity.currentCart?.creditRedirectUrl ?: ""
                    )
                )
                orderStorage.save(null)
                return@launch
            }
            // The airba flow is signalled separately and, like the redirect flow, leaves the cart
            // in place.
            if (logo?.code == "mfo_airba") {
                airbaLiveData.value = EventResolver(Unit)
                return@launch
            }
            clearCartModelUseCase.clear()
            successLiveData.value = EventResolver(selectedOffer.value?.bankName)
        }
    }

    fun createOnline(cart: CartContentEntity) {
        viewModelScope.launch {
            // Same guard as in createRetail: without a current or cached cart, nothing is sent.
            if (!checkRetry()) return@launch
            val credit = cart.payment?.credit
            // Offer details are copied only when the cart already has a credit payment. Otherwise
            // the order goes out without them.
            if (credit != null) {
                val offer = selectedOffer.value
                credit.offerId = offer?.offerId
                credit.rate = offer?.rate
                credit.overpayment = offer?.overpayment
                // Kotlin's toString on a null value gives the text "null" rather than an empty
                // string.
                credit.amount = offer?.amount.toString()
                credit.monthlyPayment = offer?.monthlyPayment.toString()
                credit.period = offer?.period
                // Locale.ROOT keeps the uppercase type the same whatever the device language is.
                credit.type = offer?.type?.uppercase(Locale.ROOT)
                credit.productName = offer?.productName
                credit.orderId = orderId
                credit.bankImageUrl = brokerLogos.firstOrNull { it.code == offer?.bankCode }?.imageUrl
            }
            cart.customer?.iin = customerIin
            val checkoutInfo = cart.toCheckoutInfo(deliveryType = creditState.deliveryType)
            val result = createOnlineOrderUseCase.createOrder(
                checkoutInfo,
                creditState.periodMonths.toStringOrEmpty()
            )
            if (result is ApiResult.Success) {
                val redirectUrl = result.data
                // The URL goes into the cached cart before any event is posted, so a cart restored
                // later still carries it.
                saveRedirectUrl(redirectUrl)
                val logo = brokerLogos.firstOrNull { selectedOffer.value?.bankCode == it.code }
                orderStorage.save(null)
                if (redirectBankCodes.contains(logo?.code)) {
                    redirectLiveData.value = EventResolver(
                        CreditRedirect(logo?.title ?: "", logo?.imageUrl ?: "", redirectUrl ?: "")
                    )
                } else if (logo?.code == "mfo_airba") {
                    airbaLiveData.value = EventResolver(Unit)
                } else {
                    clearCartModelUseCase.clear()
                    successLiveData.value = EventResolver(selectedOffer.value?.bankName)
                }
            }
            // This when lists every result type, so a new ApiResult subtype fails to compile here.
            // Only error types post a message, falling back to empty text.
            when (result) {
                ApiResult.Error.NoConnection,
                is ApiResult.Error.Server,
                is ApiResult.Error.Client,
                is ApiResult.Error.Unknown -> errorLiveData.value = EventResolver(result.errorMessage() ?: "")
                is ApiResult.Success -> Unit
                is ApiResult.Loading -> Unit
            }
        }
    }

    companion object {
        /**
         * The ids are the numeric values of the grouping choices.
         */
        enum class GroupBy(val id: Int) {
            BANK(1),
            PERIOD(2)
        }

        enum class SortBy(val id: Int) {
            ALL(1),
            LOAN(2),
            INSTALLMENT(3)
        }
    }
}
