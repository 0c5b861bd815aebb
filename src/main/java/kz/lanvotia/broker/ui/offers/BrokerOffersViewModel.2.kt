/*
 * Polls a broker repository for bank credit offers and turns them into grouped list items for the
 * screen, published through LiveData and one StateFlow. fetchOffers uses a shared retryCount
 * budget and calls itself again every 15 seconds. Each pass replaces offers and calls filter,
 * which runs applyFiltersNow on the main dispatcher. applyFiltersNow reads shared state (offers,
 * retryCount, groupBy, sortBy, brokerLogos, the selected offer) to rebuild the item list. Once the
 * budget is spent with nothing approved and a single product in the cart, it publishes a rejection
 * summary and fires the approved event. Approved and empty results are each sent to analytics at
 * most once per instance.
 */
package kz.lanvotia.broker.ui.offers

import app.payment.model.ProfileEntity
import app.util.BiomassStatusVerificationUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ay.KaspiProductUrlUseCase
import app.broker.BrokerCommonInfo
import app.broker.BrokerOrderInfo
import app.broker.mapToOffers
import gf0.Event
import kotlin.text.k_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import kz.lanvotia.broker.useCase.CreditLimitUseCase
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.mobile.R
import kz.lanvotia.mobile.analytics.PurchaseAnalytics
import kz.lanvotia.mobile.analytics.core.ProviderEnum
import kz.lanvotia.mobile.broker.model.BrokerPromoCode
import kz.lanvotia.mobile.broker.screens.checkout.offers.Bank
import kz.lanvotia.mobile.domain.CreateOrderUseCase
import kz.lanvotia.mobile.model.data.BasketRepository
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import result.RequestResult
import result.baseUrl
import my.CreditLimitSendPushUseCase
import valberex.CreditLimitAnalytics
import valberex.RejectedOfferAnalytics
import network.LanguageResources
import analytics.event.AnalyticsEvent
import broker.service.BrokerRepository
import broker.service.OrderRepository
import sx.ArgumentsRepository
import u20.LoanApprovedAnalytics
import vx.OfflineBrokerAnalytics
import vx.OnlineBrokerAnalytics
import app.broker.repository.CreditDataStore
import app.city.CityIdUseCase
import app.device.DeviceInfoUseCase
import app.broker.model.BankGroupItem
import app.broker.model.CreditLimitItem
import app.broker.model.OfferItem
import app.broker.model.PendingBankItem
import app.broker.model.PeriodGroupItem
import app.broker.model.PeriodOfferItem
import app.broker.model.RejectedOfferItem
import app.broker.model.RejectedOffers
import kotlinx.collections.immutable.toImmutableList

class BrokerOffersViewModel(
    private val brokerRepository: BrokerRepository,
    private val orderRepository: OrderRepository,
    private val basketRepository: BasketRepository,
    biomassStatusVerificationUseCase: BiomassStatusVerificationUseCase,
    private val onlineBrokerAnalytics: OnlineBrokerAnalytics,
    private val offlineBrokerAnalytics: OfflineBrokerAnalytics,
    private val firebaseAnalytics: PurchaseAnalytics,
    private val argumentsRepository: ArgumentsRepository,
    private val createOrderUseCase: CreateOrderUseCase,
    private val creditLimitUseCase: CreditLimitUseCase,
    private val creditLimitSendPushUseCase: CreditLimitSendPushUseCase,
    private val creditLimitAnalytics: CreditLimitAnalytics,
    private val activeOrdersController: BubbleController,
    private val deviceInfoUseCase: DeviceInfoUseCase,
    private val creditDataStore: CreditDataStore,
    private val loanApprovedAnalytics: LoanApprovedAnalytics,
    private val cityIdUseCase: CityIdUseCase,
    private val languageResources: LanguageResources,
    private val rejectedOfferAnalytics: RejectedOfferAnalytics,
    private val kaspiProductUrlUseCase: KaspiProductUrlUseCase,
    private val profileUseCase: GetProfileUseCase,
    private val sessionManager: SessionManager
) : ViewModel() {

    /**
     * Holds items of several types (bank or period groups, credit limit items, pending banks,
     * RejectedOffers), so it is typed as Any and the view must tell them apart by type.
     */
    private val offersLiveData = MutableLiveData<List<Any>>()

    val offersLiveDataView: LiveData<List<Any>>
        get() = offersLiveData

    /**
     * Declined entries come first, then resubmittable ones; only showAlternativePayment inside
     * applyFiltersNow writes this.
     */
    private val _summaryState = MutableStateFlow(emptyList<RejectedOfferItem>().toImmutableList())
    val summaryFlow = _summaryState.asStateFlow()

    /**
     * Each fetch replaces the whole list; applyFiltersNow always works from this copy, never from
     * the network.
     */
    private var offers: List<BrokerCommonInfo> = emptyList()
    /**
     * Written by the onSelect lambdas of built items; checkRetry looks up the fresh offer by this
     * value's id.
     */
    private val selectedOfferLiveData = MutableLiveData<BrokerCommonInfo>()
    val selectedOfferView: LiveData<BrokerCommonInfo>
        get() = selectedOfferLiveData

    private val timeoutEventLiveData = MutableLiveData<Event<Unit>>()
    val timeoutEventView: LiveData<Event<Unit>>
        get() = timeoutEventLiveData

    val loadingLiveData = MutableLiveData<Boolean>()

    private val openUrlLiveData = MutableLiveData<Event<String>>()
    val openUrlView: LiveData<Event<String>>
        get() = openUrlLiveData

    /**
     * Setting the mode also recomputes promoCode. Offline reads the promo code from the arguments,
     * online from the current cart's marketing units. Only the two known promo codes map to a bank
     * code; any other value, null included, clears promoCode. Example: setting true while the
     * arguments hold EURASIAN.code gives EURASIAN.bankCode.
     */
    var isOffline = false
        set(value) {
            field = value
            val code = if (value) {
                argumentsRepository.promoCode
            } else {
                CartContentEntity.current?.marketingUnits?.promocode?.code
            }
            promoCode = when {
                code == BrokerPromoCode.EURASIAN.code -> BrokerPromoCode.EURASIAN.bankCode
                code == BrokerPromoCode.HOME_CREDIT.code -> BrokerPromoCode.HOME_CREDIT.bankCode
                else -> null
            }
        }
    private val offerClickLiveData = MutableLiveData<Event<BrokerOrderInfo>>()
    val offerClickView: LiveData<Event<BrokerOrderInfo>>
        get() = offerClickLiveData

    private val clearBasketLiveData = MutableLiveData<Event<Boolean>>()
    val clearBasketView: LiveData<Event<Boolean>>
        get() = clearBasketLiveData

    private val hasMoreLiveData = MutableLiveData<Boolean>()
    val hasMoreView: LiveData<Boolean>
        get() = hasMoreLiveData

    val errorLiveData = MutableLiveData<Event<String>>()
    private val bankErrorLiveData = MutableLiveData<Event<String>>()

    val bankErrorView: LiveData<Event<String>>
        get() = bankErrorLiveData

    val retryLiveData = MutableLiveData<Event<Unit>>()
    val retryView: LiveData<Event<Unit>>
        get() = retryLiveData

    private val approvedLiveData = MutableLiveData<Event<Unit>>()
    val approvedView: LiveData<Event<Unit>>
        get() = approvedLiveData

    /**
     * Remembered by fetchOffers so checkRetry can repeat the same request.
     */
    private var query: String? = null
    /**
     * Lookup by bank code for logo and name. Pending and rejected items whose bank is missing here
     * get blank fields and are dropped.
     */
    var brokerLogos: List<BrokerLogo> = emptyList()
    private var selectedBankId: String? = null
    private var promoCode: String? = null

    val emptyText = ""
    val emptyHint = ""
    var referenceId = ""

    /**
     * One-shot guards so each analytics event is sent once for this instance.
     */
    private var hasTrackedApproved = false
    private var hasTrackedEmpty = false

    /**
     * Built once at construction from the session environment; credit limit items open this URL.
     */
    private val cmsUrl: String = baseUrl(sessionManager.getEnvironment()) + "cms/credit-limit"
    /**
     * fetchOffers decrements this before it checks it. From 24, calls one to twenty-three leave 23
     * down to 1 and keep polling; the twenty-fourth leaves 0 and does the final load. That is 23
     * delays of 15 seconds, 345 seconds in all.
     */
    private var retryCount = 24
    private val retryDelayMillis: Long = 15_000

    /**
     * Uses the same promo code mapping as the isOffline setter, reading isOffline at the moment
     * the coroutine runs.
     */
    init {
        viewModelScope.launch {
            val groups =
                when {
                    isOffline -> argumentsRepository.promoCode
                    else -> CartContentEntity.current?.marketingUnits?.promocode?.code
                }
            promoCode = when {
                groups == BrokerPromoCode.EURASIAN.code -> BrokerPromoCode.EURASIAN.bankCode
                groups == BrokerPromoCode.HOME_CREDIT.code -> BrokerPromoCode.HOME_CREDIT.bankCode
                else -> null
            }
            val result = profileUseCase()
            if (result is RequestResult.Success) {
                // On failure the reference id stays empty, and saves are skipped while it is
                // empty.
                referenceId = (result.data as ProfileEntity).referenceId
            }
        }
    }

    /**
     * Select the layout of approved offers and the credit-type filter in applyFiltersNow.
     */
    private var groupBy: GroupBy = GroupBy.BANK
    private var sortBy: SortBy = SortBy.ALL

    private val bankPriorityIds = arrayOf("sberbank", "altyn_bank").toList()

    /**
     * Makes no request and returns true while retryCount is 2 or more. Below that it reloads
     * offers with the promo code and finds the selected one by id. Approved returns true. Any
     * other status posts the time-out message to bankErrorLiveData, and a missing offer posts the
     * generic error; both return false. The error is set through LiveData.value, so the call must
     * run on the main thread.
     */
    private suspend fun checkRetry(): Boolean {
        return if (retryCount < 2) {
            val products =
                brokerRepository.getOffers(query.orEmpty())
                    .let { mapToOffers(promoCode, it) }

            val product = products.firstOrNull { it.id == selectedOfferLiveData.value?.id }

            if (product != null) {
                val statusEnum = Bank.State.Companion.fromCode(product.status)
                if (Bank.State.APPROVED != statusEnum) {
                    bankErrorLiveData.value = Event(
                        languageResources.getString(
                            R.string.broker_offer_time_out
                        )
                    )
                    false
                } else {
                    true
                }
            } else {
                bankErrorLiveData.value =
                    Event(
                        languageResources.getString(
                            R.string.something_wrong_header
                        )
                    )
                false
            }
        } else {
            true
        }
    }

    /**
     * Logs the purchase only when the repository returns an order; null is ignored.
     */
    private suspend fun getOrder(orderId: String) {
        orderRepository.getOrder(orderId)?.let { order ->
            firebaseAnalytics.logPurchase(order)
        }
    }

    /**
     * Online reads the first cart product, offline requests the broker basket; null when either is
     * empty or absent.
     */
    private suspend fun firstProduct(): String? {
        return if (!isOffline) {
            (CartContentEntity.current?.products)?.firstOrNull()?.sku
        } else {
            (brokerRepository.getBasket(null, false))?.goods?.firstOrNull()?.sku
        }
    }

    /**
     * applyFiltersNow compares this with 1, so a null size never counts as a single product.
     */
    private suspend fun productsSize(): Int? {
        return if (!isOffline) {
            (CartContentEntity.current?.products)?.size
        } else {
            (brokerRepository.getBasket(null, false))?.goods?.size
        }
    }

    fun clearBasket() {
        viewModelScope.launch {
            basketRepository.clearBasket()
            // Posted only after the clear finishes, wrapped in Event so the view handles it once.
            clearBasketLiveData.value = Event(true)
        }
    }

    // Polls the offers until the retry budget is used up, then loads them once more without the promo code.
    fun fetchOffers(query: String) {
        this.query = query
        retryCount--
        if (retryCount <= 0) {
            // The last load passes null instead of promoCode to mapToOffers and schedules no
            // further call.
            viewModelScope.launch {
                offers = brokerRepository.getOffers(query)
                    .let { mapToOffers(null, it) }
                filter()
            }
        } else {
            // Each polling pass launches a new coroutine that calls fetchOffers again after the
            // delay. The chain ends when the budget runs out or viewModelScope is cancelled on
            // clear.
            viewModelScope.launch(Dispatchers.IO) {
                offers = brokerRepository.getOffers(query)
                    .let { mapToOffers(promoCode, it) }
                // filter switches to Main itself, so calling it from this IO coroutine is fine.
                filter()
                delay(retryDelayMillis)
                fetchOffers(query)
            }
        }
    }

    fun filter() {
        // applyFiltersNow sets LiveData values directly, which needs the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            applyFiltersNow()
        }
    }

    /**
     * Builds the screen list in a fixed order: approved groups, credit limit items, pending banks
     * while polling, then the rejection block. Then it decides whether to show the alternative
     * payment summary.
     */
    private suspend fun applyFiltersNow() {
        // Declined entries come from rejected offers. Resubmit entries come from offers still in
        // the NONE state, and only after the budget is spent. Entries whose bank has no logo or
        // name are dropped.
        fun buildOfferGroups(
            rejected: List<BrokerCommonInfo>,
            none: List<BrokerCommonInfo>,
        ): RejectedOffers {
            val declined = rejected
                .map { offer ->
                    RejectedOfferItem(
                        logo = brokerLogos.firstOrNull { it.code == offer.bankCode }?.logoUrl.orEmpty(),
                        name = brokerLogos.firstOrNull { it.code == offer.bankCode }?.name.orEmpty(),
                        text = offer.message.orEmpty(),
                        hasResubmit = false,
                    )
                }.filter { it.logo.isNotBlank() && it.name.isNotBlank() }

            val resubmitAvailable = if (retryCount > 0) {
                emptyList()
            } else {
                none
                    .map { offer ->
                        RejectedOfferItem(
                            logo = brokerLogos.firstOrNull { it.code == offer.bankCode }?.logoUrl.orEmpty(),
                            name = brokerLogos.firstOrNull { it.code == offer.bankCode }?.name.orEmpty(),
                            text = offer.message.orEmpty(),
                            hasResubmit = true,
                        )
                    }.filter { it.logo.isNotBlank() && it.name.isNotBlank() }
            }

            return RejectedOffers(declined = declined, resubmitAvailable = resubmitAvailable)
        }

        // Rejected and pending offers are always kept; the rest only when they match the selected credit type.
        val list = offers.filter { offer ->
            if (Bank.State.NONE == Bank.State.Companion.fromCode(offer.status) ||
                Bank.State.REJECTED == Bank.State.Companion.fromCode(offer.status)
            ) {
                true
            } else {
                when (sortBy) {
                    SortBy.ALL -> true
                    SortBy.LOAN -> k_2.h(offer.creditType, "LOAN")
                    SortBy.INSTALLMENT -> k_2.h(offer.creditType, "INSTALLMENT")
                }
            }
        }

        // Offers whose status is none of these three states fall out of every list.
        val none = list.filter { Bank.State.NONE == Bank.State.Companion.fromCode(it.status) }
        val approved = list.filter { Bank.State.APPROVED == Bank.State.Companion.fromCode(it.status) }
        val rejected = list.filter { Bank.State.REJECTED == Bank.State.Companion.fromCode(it.status) }

        // Rejected offers from this one bank code with a digit in the message become credit limit
        // items, not rejections. A null message counts as no digit.
        val freedom =
            rejected.filter { it.bankCode == "freedom_finance" && it.message?.any { c -> c.isDigit() } ?: false }
        // Rejections that remain once the credit limit ones are taken out; they drive both the
        // rejection block and the all-rejected check.
        val adjusted = rejected.minus(freedom.toSet())

        // Sets the summary, fires approvedLiveData, and logs the view event in that order.
        fun showAlternativePayment() {
            val groups = buildOfferGroups(adjusted, none)
            val ordered = groups.declined + groups.resubmitAvailable
            _summaryState.value = ordered.toImmutableList()
            approvedLiveData.value = Event(Unit)
            logAlternativePaymentView()
        }

        val data = mutableListOf<Any>()

        // Sorted by period. Selection is compared at build time, and onSelect only sets the
        // selected offer, so the highlight changes only when filter runs again.
        fun List<BrokerCommonInfo>.toOfferItems(): List<OfferItem> {
            return sortedBy { it.period }.map { item ->
                OfferItem(
                    icon = item.icon,
                    text = item.monthlyPayment,
                    timeout = item.timeout,
                    code = item.period,
                    url = item.url,
                    selected = selectedOfferLiveData.value == item,
                    onSelect = { selectedOfferLiveData.value = item },
                )
            }
        }

        when (groupBy) {
            // Approved offers grouped by bank. The group code is the timeout of the
            // shortest-period offer. Offers with period or payment 0 are dropped. Groups sort by
            // that timeout, then by name, and empty groups are removed. Example: a bank whose only
            // offer has payment 0 disappears.
            GroupBy.BANK -> {
                data.addAll(
                    approved
                        .groupBy { it.bankCode }
                        .map { (bankCode, offers) ->
                            val logo = brokerLogos.firstOrNull { it.code == bankCode }
                            val items = offers.toOfferItems()
                            BankGroupItem(
                                icon = logo?.logoUrl.orEmpty(),
                                code = items.firstOrNull()?.timeout ?: 0,
                                offers = items.sortedBy { it.text }.filter { it.code != 0 && it.text != 0 },
                                name = logo?.name ?: "",
                            )
                        }
                        .sortedWith(compareBy<BankGroupItem> { it.code }.thenBy { it.name })
                        .filter { it.offers.isNotEmpty() },
                )
            }

            // Approved offers grouped by period. An approved offer with a null period makes
            // period!! throw.
            GroupBy.INSTALLMENT -> {
                data.addAll(
                    approved
                        .groupBy { it.period }
                        .map { (period, offers) ->
                            PeriodGroupItem(
                                title = period!!,
                                offers = offers.sortedBy { it.monthlyPayment }.map { item ->
                                    val logo = brokerLogos.firstOrNull { it.code == item.bankCode }
                                    PeriodOfferItem(
                                        logo?.logoUrl ?: "",
                                        logo?.name ?: "",
                                        item.monthlyPayment,
                                        item.icon,
                                        selectedOfferLiveData.value == item,
                                        { selectedOfferLiveData.value = item },
                                    )
                                }.sortedBy { it.monthlyPayment },
                            )
                        }
                        .sortedBy { it.title }
                        .filter { it.offers.isNotEmpty() },
                )
            }
        }

        // Each item opens cmsUrl through openUrlLiveData when clicked.
        if (freedom.isNotEmpty()) {
            data.addAll(freedom.map { item ->
                CreditLimitItem(
                    icon = brokerLogos.firstOrNull { it.code == item.bankCode }?.logoUrl.orEmpty(),
                    name = brokerLogos.firstOrNull { it.code == item.bankCode }?.name.orEmpty(),
                    text = item.message.orEmpty(),
                    onClick = { openUrlLiveData.value = Event(cmsUrl) },
                )
            })
        }

        // True while polling continues, false from the final pass on.
        hasMoreLiveData.value = retryCount > 0

        // Taken from the unfiltered offers, so analytics ignore the credit-type filter.
        val allApproved = offers.filter { Bank.State.APPROVED == Bank.State.Companion.fromCode(it.status) }

        if (allApproved.isNotEmpty() && !hasTrackedApproved) {
            if (isOffline) offlineBrokerAnalytics.trackApprovedOffers() else onlineBrokerAnalytics.trackApprovedOffers()
            hasTrackedApproved = true
        }
        // Sent only on a pass where retryCount is exactly 0, after the final load, if nothing at
        // all was approved.
        if (retryCount == 0 && allApproved.isEmpty() && !hasTrackedEmpty) {
            if (isOffline) offlineBrokerAnalytics.trackNoApprovedOffers() else onlineBrokerAnalytics.trackNoApprovedOffers()
            hasTrackedEmpty = true
        }

        // Lists pending banks by timeout, then a placeholder with timeout 0 for each broker in the
        // arguments that has nothing in list. list is already narrowed by credit type, so a broker
        // whose offers were all filtered out also gets a placeholder.
        if (retryCount > 0) {
            val currentBrokerIds = list.map { it.bankCode }.toSet().toList()
            val pending = none
                .map { offer ->
                    PendingBankItem(
                        logo = brokerLogos.firstOrNull { it.code == offer.bankCode }?.logoUrl.orEmpty(),
                        name = brokerLogos.firstOrNull { it.code == offer.bankCode }?.name.orEmpty(),
                        timeout = offer.timeout,
                    )
                }.filter { it.logo.isNotBlank() && it.name.isNotBlank() }
                .sortedBy { it.timeout }
            println()
            data.addAll(
                pending.plus(
                    argumentsRepository.brokerInfo?.brokerLogos?.filterNot { it.code in currentBrokerIds }
                        ?.map { brokerLogo ->
                            PendingBankItem(logo = brokerLogo.logoUrl, name = brokerLogo.name, timeout = 0)
                        } ?: emptyList(),
                ),
            )
        }
        // The rejection block appears once any non-credit-limit rejection exists, and always after
        // the budget is spent.
        if (adjusted.isNotEmpty() || retryCount <= 0) {
            data += buildOfferGroups(adjusted, none)
        }

        // Runs on every pass that has an approved offer, so the same id may be saved many times.
        if (approved.isNotEmpty()) {
            saveReferenceId()
        }

        offersLiveData.value = data

        // An empty list also counts as all rejected, since 0 equals 0. With the budget spent and a
        // single product, the summary is shown and the rest is skipped.
        if (adjusted.size == list.size) {
            if (productsSize() == 1 && retryCount <= 0) {
                showAlternativePayment()
                return
            }
        }
        // While polling, or when something is approved, the summary is never shown.
        if (retryCount > 0 || approved.isNotEmpty()) return

        if (productsSize() == 1) {
            showAlternativePayment()
        }
    }

    /**
     * Skipped while the profile load has not set the id. GlobalScope keeps the write independent
     * of this view model's lifetime.
     */
    private fun saveReferenceId() {
        if (referenceId.isEmpty()) return
        GlobalScope.launch {
            creditDataStore.saveReferenceId(referenceId)
        }
    }

    /**
     * Sends one event to the two providers listed, with fixed subject and type parameters.
     */
    private fun logAlternativePaymentView() {
        rejectedOfferAnalytics.analytics.logEvent(
            event = AnalyticsEvent(
                name = "view_alternative_payment",
                params = mapOf(
                    "subject" to "main_events",
                    "event_type" to "MAINEVENTS",
                ),
            ),
            providers = listOf(ProviderEnum.LANVOTIA, ProviderEnum.FIREBASE),
        )
    }

    /**
     * SortBy filters only approved offers by credit type; GroupBy picks bank or period grouping.
     */
    companion object {
        enum class SortBy {
            ALL, LOAN, INSTALLMENT
        }

        enum class GroupBy {
            BANK, INSTALLMENT
        }
    }
}
