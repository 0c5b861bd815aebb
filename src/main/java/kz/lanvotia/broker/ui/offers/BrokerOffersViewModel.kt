/*
 * Drives the credit offers screen. It polls the broker repository for bank offers, turns them into
 * mixed list rows and a rejection summary for the view, and turns the chosen offer into a retail
 * or online order. The flow starts at load, which sets offline mode, logos and the order id,
 * caches or restores state, and then starts fetchOffers. Each poll replaces offers and calls
 * filter, which runs applyFiltersNow on the main dispatcher to rebuild the rows, send analytics
 * and decide whether to show the alternative payment. retryCount is shared by fetchOffers,
 * checkRetry and applyFiltersNow. onNextClicked needs a selection set by a row click, then creates
 * the order, reading and restoring the global CartContentEntity.current from brokerCache.
 */
package kz.lanvotia.broker.ui.offers

import app.util.AppUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ay.KaspiProductUrlUseCase
import app.broker.BrokerCommonInfo
import app.broker.BrokerOrderInfo
import app.broker.BrokerCommonInfoMapper
import events.Event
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
import result.HostUtils
import my.CreditLimitSendPushUseCase
import valberex.AnalyticsHolder
import valberex.AnalyticsWrapper
import network.StringResources as LanguageResources
import analytics.event.EventData
import broker.service.BrokerRepository
import broker.service.BrokerOrderRepository
import torlevan.BrokerArgumentsRepository
import u20.LoanApprovedAnalytics
import brokeranalytics.OfflineBrokerAnalytics
import brokeranalytics.OnlineBrokerAnalytics
import app.broker.repository.BrokerLocalDataSource
import app.broker.repository.OrderToFinishRepository
import app.city.CityDataStoreHolder
import app.device.DeviceInfoProvider
import app.broker.model.BankOfferGroup
import app.broker.model.CreditLimitCard
import app.broker.model.ProductDetails2
import app.broker.model.BankItem
import app.broker.model.BrokerOffers
import app.broker.model.ProductOffer
import app.broker.model.BrokerReject
import app.broker.model.BrokerRejectState
import events.EventResolver
import kz.lanvotia.domain.models.cartcontent.toCheckoutInfo
import kz.lanvotia.mobile.model.checkout.credit.broker.BrokerOffer
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import offeritems.CreditRedirect
import offeritems.SelectedOffer
import result.ApiResult
import utils.toStringOrEmpty
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList

/**
 * The suppression covers lambdas such as the (bankCode, offers) pairs in applyFiltersNow, which
 * shadow the offers property. Some types are injected twice under different names, and each method
 * uses the one it names.
 */
@Suppress("NAME_SHADOWING")
class BrokerOffersViewModel(
    private val brokerRepository: BrokerRepository,
    private val orderRepository: BrokerOrderRepository,
    private val basketRepository: BasketRepository,
    biomassStatusVerificationUseCase: AppUtils,
    private val onlineBrokerAnalytics: OnlineBrokerAnalytics,
    private val offlineBrokerAnalytics: OfflineBrokerAnalytics,
    private val firebaseAnalytics: PurchaseAnalytics,
    internal val argumentsRepository: BrokerArgumentsRepository,
    private val createOrderUseCase: CreateOrderUseCase,
    internal val creditLimitUseCase: CreditLimitUseCase,
    internal val creditLimitSendPushUseCase: CreditLimitSendPushUseCase,
    internal val creditLimitAnalytics: AnalyticsHolder,
    internal val activeOrdersController: BubbleController,
    private val deviceInfoUseCase: DeviceInfoProvider,
    private val creditDataStore: BrokerLocalDataSource,
    internal val loanApprovedAnalytics: LoanApprovedAnalytics,
    internal val cityIdUseCase: CityDataStoreHolder,
    private val languageResources: LanguageResources,
    internal val rejectedOfferAnalytics: AnalyticsWrapper,
    internal val kaspiProductUrlUseCase: KaspiProductUrlUseCase,
    private val profileUseCase: GetProfileUseCase,
    internal val sessionManager: SessionManager,
    private val retailCreditUseCase: BrokerRepository,
    private val clearCartModelUseCase: BasketRepository,
    private val creditState: BrokerArgumentsRepository,
    private val createOnlineOrderUseCase: CreateOrderUseCase,
    private val orderStorage: OrderToFinishRepository,
    private val brokerCache: BrokerLocalDataSource
) : ViewModel() {

    // Holds rows of several types (BankOfferGroup, BrokerOffers, CreditLimitCard, BankItem,
    // BrokerRejectState), so the view has to dispatch on each element's type.
    private val offersLiveData = MutableLiveData<List<Any>>()

    val offersLiveDataView: LiveData<List<Any>>
        get() = offersLiveData

    // Rejected banks followed by banks that never answered. It is set only by
    // showAlternativePayment.
    private val _summaryState = MutableStateFlow(emptyList<BrokerReject>().toImmutableList())
    val summaryFlow = _summaryState.asStateFlow()

    // The last poll's full result, replaced on every fetch. Filtering and loanApprovedEvent read
    // it, and the type filter never changes it.
    internal var offers: List<BrokerCommonInfo> = emptyList()
    // Set by the row click lambdas. A row is marked enabled when it equals this value, while
    // checkRetry matches it only by id.
    internal val selectedOfferLiveData = MutableLiveData<BrokerCommonInfo>()
    val selectedOfferView: LiveData<BrokerCommonInfo>
        get() = selectedOfferLiveData

    private val timeoutEventLiveData = MutableLiveData<Event<Unit>>()
    val timeoutEventView: LiveData<Event<Unit>>
        get() = airbaLiveData

    /** The client's IIN when the bank asks for the client's identification before the order. */
    val loadingLiveData = MutableLiveData<Event<String>>()

    // Posted only by onNextClicked when the screen is not offline and there is no current cart.
    private val navigationLiveData = MutableLiveData<Event<String>>()
    /** A message about the chosen offer that could not be taken (its order was not made). */
    val navigationView: LiveData<Event<String>>
        get() = navigationLiveData

    private val openUrlLiveData = MutableLiveData<Event<String>>()
    val openUrlView: LiveData<Event<String>>
        get() = openUrlLiveData

    // Set by load from isRetail. It switches the basket source, the promo code source, the
    // analytics calls and the order path.
    var isOffline = false
    private val offerClickLiveData = MutableLiveData<Event<BrokerOrderInfo>>()
    val offerClickView: LiveData<Event<BrokerOrderInfo>>
        get() = offerClickLiveData

    private val clearBasketLiveData = MutableLiveData<Event<Boolean>>()
    val clearBasketView: LiveData<Event<Boolean>>
        get() = clearBasketLiveData

    private val hasMoreLiveData = MutableLiveData<Boolean>()
    val hasMoreView: LiveData<Boolean>
        get() = hasMoreLiveData

    // Posted by createOnline for every failure kind, with the parsed message or an empty string.
    val errorLiveData = MutableLiveData<Event<String>>()
    // Posted by checkRetry when the chosen offer is no longer approved or no longer returned.
    private val bankErrorLiveData = MutableLiveData<Event<String>>()

    val bankErrorView: LiveData<Event<String>>
        get() = bankErrorLiveData

    // Posted by CreditLimitItemsLambda.
    val retryLiveData = MutableLiveData<Event<Unit>>()
    val retryView: LiveData<Event<Unit>>
        get() = retryLiveData

    // Posted only by showAlternativePayment, together with the summary flow update.
    private val approvedLiveData = MutableLiveData<Event<Unit>>()
    val approvedView: LiveData<Event<Unit>>
        get() = approvedLiveData

    // The last query given to fetchOffers, which checkRetry reuses to fetch again.
    private var query: String? = null
    // Looked up by code for every row. Rows whose code has no logo are either dropped or get blank
    // images and titles.
    var brokerLogos: List<BrokerLogo> = emptyList()
    internal var selectedBankId: String? = null
    // Passed to the mapper while polling. The final load after polling passes null instead.
    private var promoCode: String? = null

    val emptyText = ""
    val emptyHint = ""
    // Filled from the profile in init, not by load. The referenceId parameter of load goes to
    // orderId.
    var referenceId = ""

    // These flags make each offer availability event fire at most once per view model.
    private var hasTrackedApproved = false
    private var hasTrackedEmpty = false

    // The base URL for the session's environment plus a fixed path. CreditLimitCard clicks open
    // it.
    internal val cmsUrl: String = HostUtils.baseUrl(sessionManager.getEnvironment()) + "cms/credit-limit"
    // fetchOffers decrements before it checks, so calls 1 to 23 poll with the promo code (count 23
    // down to 1), and call 24 reaches 0 and makes the final load. With the 15 second delay, that
    // final load starts about 345 seconds plus fetch time after the first poll.
    private var retryCount = 24
    private val retryDelayMillis: Long = 15_000

    init {
        viewModelScope.launch {
            val groups =
                when {
                    isOffline -> argumentsRepository.promoCode
                    else -> CartContentEntity.current?.marketingUnits?.promocode?.code
                }
            // Only the two known promo codes map to a broker code. Any other code, or none, gives
            // null.
            promoCode = when {
                groups == BrokerPromoCode.EURASIAN.promoCode -> BrokerPromoCode.EURASIAN.code
                groups == BrokerPromoCode.HOME_CREDIT.promoCode -> BrokerPromoCode.HOME_CREDIT.code
                else -> null
            }
            val result = profileUseCase()
            if (result is ApiResult.Success) {
                // On failure the reference id stays empty, and saves are skipped while it is
                // empty.
                referenceId = result.value.tdid.orEmpty()
            }
        }
    }

    private var groupBy: GroupBy = GroupBy.BANK
    private var sortBy: SortBy = SortBy.ALL

    private val bankPriorityIds = arrayOf("sberbank", "altyn_bank").toList()

    // Returns whether the order may go on. While retryCount is 2 or more it returns true without a
    // request. At 1 or below it fetches again with the promo code and checks that the selected id
    // is still approved. For example, a count of 5 gives true at once, while a count of 1 makes a
    // network call. The fresh list is not stored in offers.
    private suspend fun checkRetry(): Boolean {
        return if (retryCount < 2) {
            val products =
                brokerRepository.getPartners(query.orEmpty())
                    .let { BrokerCommonInfoMapper.buildBrokerCommonInfos(promoCode, it) }

            // Matching by id finds the selection even in freshly mapped objects.
            val product = products.firstOrNull { it.id == selectedOfferLiveData.value?.id }

            if (product != null) {
                val statusEnum = Bank.State.Companion.fromCode(product.state)
                if (Bank.State.APPROVED != statusEnum) {
                    // A returned offer that is not approved gets the timeout message, while a
                    // missing offer gets the generic header below.
                    bankErrorLiveData.value = Event(
                        languageResources.getString(
                            R.string.broker_offer_time_out
                        ).orEmpty()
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
                        ).orEmpty()
                    )
                false
            }
        } else {
            true
        }
    }

    // Analytics get the order only when the repository returns one. Null sends nothing.
    internal suspend fun getOrder(orderId: String) {
        orderRepository.getOrder(orderId)?.let { order ->
            firebaseAnalytics.sendOrderInfo(order)
        }
    }

    // Online mode reads the global cart, and offline mode fetches the retail basket. The result is
    // null when either is absent or empty.
    internal suspend fun firstProduct(): String? {
        return if (!isOffline) {
            (CartContentEntity.current?.products)?.firstOrNull()?.sku
        } else {
            (brokerRepository.getRetailBasket(null, false))?.goods?.firstOrNull()?.sku
        }
    }

    // applyFiltersNow compares this with 1, so a null count or any other count never shows the
    // alternative payment.
    internal suspend fun productsSize(): Int? {
        return if (!isOffline) {
            (CartContentEntity.current?.products)?.size
        } else {
            (brokerRepository.getRetailBasket(null, false))?.goods?.size
        }
    }

    fun clearBasket() {
        viewModelScope.launch {
            basketRepository.clearActiveProducts()
            // The event is posted only after the clear call has returned.
            clearBasketLiveData.value = Event(true)
        }
    }

    // Polls the offers until the retry budget is used up, then loads them once more without the promo code.
    fun fetchOffers(query: String) {
        // Stored so checkRetry can fetch with the same query.
        this.query = query
        retryCount--
        if (retryCount <= 0) {
            // The final load uses no promo code and schedules nothing more. Any later call drives
            // the count below zero and repeats one such load.
            viewModelScope.launch {
                offers = brokerRepository.getPartners(query)
                    .let { BrokerCommonInfoMapper.buildBrokerCommonInfos(null, it) }
                filter()
            }
        } else {
            // Each poll runs on the main dispatcher, waits 15 seconds after filtering and then calls
            // itself, so polling stops only when the count reaches zero or the view model scope is
            // cancelled.
            viewModelScope.launch {
                offers = brokerRepository.getPartners(query)
                    .let { BrokerCommonInfoMapper.buildBrokerCommonInfos(promoCode, it) }
                filter()
                // filter only launches its own coroutine, so the rebuild may finish after this
                // delay has started.
                delay(retryDelayMillis)
                fetchOffers(query)
            }
        }
    }

    fun filter() {
        // Each call starts a separate coroutine on the main dispatcher, which the LiveData value
        // setters inside need.
        viewModelScope.launch(Dispatchers.Main) {
            applyFiltersNow()
        }
    }

    // Steps: keep offers by credit type, split them by state, set aside the credit limit
    // rejections, build grouped rows and cards, add the pending banks while polling, add the
    // rejection summary, publish, then decide on the alternative payment.
    private suspend fun applyFiltersNow() {
        // Builds rejected rows and, only once polling has ended, rows for banks that never
        // answered. Rows missing a logo or a title are dropped.
        fun buildOfferGroups(
            rejected: List<BrokerCommonInfo>,
            none: List<BrokerCommonInfo>,
        ): BrokerRejectState {
            val declined = rejected
                .map { offer ->
                    BrokerReject(
                        logo = brokerLogos.firstOrNull { it.code == offer.code }?.logo.orEmpty(),
                        bank = brokerLogos.firstOrNull { it.code == offer.code }?.title.orEmpty(),
                        stateTitle = offer.stateTitle.orEmpty(),
                        notResponse = false,
                    )
                }.filter { it.logo.isNotBlank() && it.bank.isNotBlank() }

            // While polls remain, the banks that have not answered are shown as pending BankItem
            // rows instead.
            val resubmitAvailable = if (retryCount > 0) {
                emptyList()
            } else {
                none
                    .map { offer ->
                        BrokerReject(
                            logo = brokerLogos.firstOrNull { it.code == offer.code }?.logo.orEmpty(),
                            bank = brokerLogos.firstOrNull { it.code == offer.code }?.title.orEmpty(),
                            stateTitle = offer.stateTitle.orEmpty(),
                            notResponse = true,
                        )
                    }.filter { it.logo.isNotBlank() && it.bank.isNotBlank() }
            }

            return BrokerRejectState(reject = declined, empty = resubmitAvailable)
        }

        // Rejected and pending offers are always kept; the rest only when they match the selected credit type.
        val list = offers.filter { offer ->
            if (Bank.State.NONE == Bank.State.Companion.fromCode(offer.state) ||
                Bank.State.REJECTED == Bank.State.Companion.fromCode(offer.state)
            ) {
                true
            } else {
                when (sortBy) {
                    SortBy.ALL -> true
                    SortBy.LOAN -> offer.productType == "LOAN"
                    SortBy.INSTALLMENT -> offer.productType == "INSTALLMENT"
                }
            }
        }

        // Offers in any other state fall into none of these three lists but stay in list, which
        // matters for the size check further down.
        val none = list.filter { Bank.State.NONE == Bank.State.Companion.fromCode(it.state) }
        val approved = list.filter { Bank.State.APPROVED == Bank.State.Companion.fromCode(it.state) }
        val rejected = list.filter { Bank.State.REJECTED == Bank.State.Companion.fromCode(it.state) }

        // A rejected offer with this code whose state title contains any digit is shown as a
        // credit limit card instead of a rejection. A title with no digit, or a null title, stays
        // rejected.
        val freedom =
            rejected.filter { it.code == "freedom_finance" && it.stateTitle?.any { c -> c.isDigit() } ?: false }
        val adjusted = rejected.minus(freedom.toSet())

        // It is reached only when retryCount is 0 or below, so the empty part is filled with the
        // banks that never answered, listed after the rejections.
        fun showAlternativePayment() {
            val groups = buildOfferGroups(adjusted, none)
            val ordered = groups.reject + groups.empty
            _summaryState.value = ordered.toImmutableList()
            approvedLiveData.value = Event(Unit)
            logAlternativePaymentView()
        }

        val data = mutableListOf<Any>()

        // The field names do not match the data: minValue is the monthly payment, maxValue the
        // priority, stepValue the loan length, and label the redirect URL. A click only sets the
        // selection, so the enabled flags change on the next filter run.
        fun List<BrokerCommonInfo>.toOfferItems(): List<ProductDetails2> {
            return sortedBy { it.loanLength }.map { item ->
                ProductDetails2(
                    type = item.productTypeTitle,
                    minValue = item.monthlyPayment,
                    maxValue = item.priority,
                    stepValue = item.loanLength,
                    label = item.redirectUrl,
                    enabled = selectedOfferLiveData.value == item,
                    onClick = { selectedOfferLiveData.value = item },
                )
            }
        }

        // Approved offers are grouped by bank. A group's count is the priority of its shortest
        // term offer, because toOfferItems sorts by length first. For terms 12 (priority 2) and 6
        // (priority 5), the count is 5. The offers are then ordered by payment, and those with
        // zero length or zero payment are removed.
        when (groupBy) {
            GroupBy.BANK -> {
                data.addAll(
                    approved
                        .groupBy { it.bankCode }
                        .map { (bankCode, offers) ->
                            val logo = brokerLogos.firstOrNull { it.code == bankCode }
                            val items = offers.toOfferItems()
                            BankOfferGroup(
                                logo = logo?.logo.orEmpty(),
                                count = items.firstOrNull()?.maxValue ?: 0,
                                offers = items.sortedBy { it.minValue }.filter { it.stepValue != 0 && it.minValue != 0 },
                                bank = logo?.title ?: "",
                            )
                        }
                        .sortedWith(compareBy<BankOfferGroup> { it.count }.thenBy { it.bank })
                        .filter { it.offers.isNotEmpty() },
                )
            }

            // Approved offers are grouped by loan length, and the groups are ordered by period
            // ascending. Inside each group the rows are ordered by monthly payment, then sorted
            // again by term.
            GroupBy.PERIOD -> {
                data.addAll(
                    approved
                        .groupBy { it.loanLength }
                        .map { (period, offers) ->
                            BrokerOffers(
                                count = period,
                                offers = offers.sortedBy { it.monthlyPayment }.map { item ->
                                    val logo = brokerLogos.firstOrNull { it.code == item.bankCode }
                                    ProductOffer(
                                        logo?.logo ?: "",
                                        logo?.title ?: "",
                                        item.monthlyPayment,
                                        item.productTypeTitle,
                                        selectedOfferLiveData.value == item,
                                        { selectedOfferLiveData.value = item },
                                    )
                                }.sortedBy { it.term },
                            )
                        }
                        .sortedBy { it.count }
                        .filter { it.offers.isNotEmpty() },
                )
            }
        }

        // The cards come after the grouped rows, and each card's click opens cmsUrl.
        if (freedom.isNotEmpty()) {
            data.addAll(freedom.map { item ->
                CreditLimitCard(
                    logo = brokerLogos.firstOrNull { it.code == item.code }?.logo.orEmpty(),
                    bank = brokerLogos.firstOrNull { it.code == item.code }?.title.orEmpty(),
                    creditLimit = item.stateTitle.orEmpty(),
                    onClick = { openUrlLiveData.value = Event(cmsUrl) },
                )
            })
        }

        // Stays true while polls remain.
        hasMoreLiveData.value = retryCount > 0

        // Taken from the unfiltered offers, so the credit type filter does not change the
        // analytics.
        val allApproved = offers.filter { Bank.State.APPROVED == Bank.State.Companion.fromCode(it.state) }

        if (allApproved.isNotEmpty() && !hasTrackedApproved) {
            if (isOffline) offlineBrokerAnalytics.trackOfferAvailable() else onlineBrokerAnalytics.trackCreditOfferAvailable()
            hasTrackedApproved = true
        }
        // The not available event fires only when the count is exactly 0, that is on the final
        // load, and not on later loads that go below zero.
        if (retryCount == 0 && allApproved.isEmpty() && !hasTrackedEmpty) {
            if (isOffline) offlineBrokerAnalytics.trackOfferNotAvailable() else onlineBrokerAnalytics.trackCreditOfferNotAvailable()
            hasTrackedEmpty = true
        }

        if (retryCount > 0) {
            // The codes come from the type filtered list, so a bank whose only offers were
            // filtered out also gets a placeholder from the cached logos.
            val currentBrokerIds = list.map { it.code }.toSet().toList()
            // Banks that have not answered, ordered by priority. The cached logos of banks absent
            // from the list follow with count 0 and are not sorted.
            val pending = none
                .map { offer ->
                    BankItem(
                        logo = brokerLogos.firstOrNull { it.code == offer.code }?.logo.orEmpty(),
                        bank = brokerLogos.firstOrNull { it.code == offer.code }?.title.orEmpty(),
                        count = offer.priority,
                    )
                }.filter { it.logo.isNotBlank() && it.bank.isNotBlank() }
                .sortedBy { it.count }
            println()
            data.addAll(
                pending.plus(
                    argumentsRepository.cachedBroker?.brokerLogo?.filterNot { it.code in currentBrokerIds }
                        ?.map { brokerLogo ->
                            BankItem(logo = brokerLogo.logo, bank = brokerLogo.title, count = 0)
                        } ?: emptyList(),
                ),
            )
        }
        // The summary row is added when there are rejections or polling has ended, and its lists
        // may be empty.
        if (adjusted.isNotEmpty() || retryCount <= 0) {
            data += buildOfferGroups(adjusted, none)
        }

        if (approved.isNotEmpty()) {
            // This runs on every rebuild that has an approved offer in the filtered list.
            saveReferenceId()
        }

        // The list is published before the alternative payment decision, so the rows show even
        // when the summary follows.
        offersLiveData.value = data

        // This is true when every kept offer is a plain rejection, including an empty list, where
        // 0 equals 0. With one product and polling over, the alternative payment is shown.
        if (adjusted.size == list.size) {
            if (productsSize() == 1 && retryCount <= 0) {
                showAlternativePayment()
                return
            }
        }
        // While polling, or with any approved offer of the selected type, nothing more happens.
        if (retryCount > 0 || approved.isNotEmpty()) return

        // Polling is over, there is no approved offer, and there are other kinds of offers. It
        // still shows the alternative payment for a single product basket.
        if (productsSize() == 1) {
            showAlternativePayment()
        }
    }

    /** The client's approved credit reported on leaving the offers (LoanApprovedEventCoroutine, with the banks that approved); global, as the back press clears this view model. */
    fun loanApprovedEvent() {
        // The approved list is taken now on the caller's thread. The launch passes that snapshot
        // to the overload that takes the list.
        val approved = offers.filter { Bank.State.fromCode(it.state) == Bank.State.APPROVED }
        GlobalScope.launch {
            loanApprovedEvent(approved)
        }
    }

    // Skipped while the profile has not given a reference id. Otherwise it calls removeCartId with
    // that id in GlobalScope, so the call is not cancelled with viewModelScope.
    private fun saveReferenceId() {
        if (referenceId.isEmpty()) return
        GlobalScope.launch {
            creditDataStore.removeCartId(referenceId)
        }
    }

    private fun logAlternativePaymentView() {
        // The event has fixed attributes and goes to two providers.
        rejectedOfferAnalytics.analytics.track(
            data = EventData(
                event = "view_alternative_payment",
                attributes = mapOf(
                    "subject" to "main_events",
                    "event_type" to "MAINEVENTS",
                ),
            ),
            destinations = listOf(ProviderEnum.LANVOTIA, ProviderEnum.FIREBASE),
        )
    }

    // createOnline copies this into the cart customer's tax code, and null leaves it null.
    var customerIin: String? = null
    // Set by load. It is sent as the credit's referenceId and used, or empty when null, in
    // BrokerOrderInfo and saveOnlineOffer.
    var orderId: String? = null

    // Bank codes for which a credit redirect is shown after the order is created
    private val redirectBankCodes = mutableListOf<String>()

    // Built by onNextClicked before either create method runs. Both methods find the logo by its
    // bankCode.
    val selectedOffer = MutableLiveData<SelectedOffer>()
    // Posted after an order for the mfo_airba bank code, in place of the offer click event.
    val airbaLiveData = MutableLiveData<EventResolver<Unit>>()
    val successLiveData = MutableLiveData<EventResolver<String?>>()
    val redirectLiveData = MutableLiveData<EventResolver<CreditRedirect>>()

    // With no logos the state is restored from the cache, otherwise the current state is cached
    fun cache(logos: List<BrokerLogo>) {
        viewModelScope.launch {
            if (logos.isEmpty()) {
                brokerLogos = brokerCache.getBrokerLogos()
                // With no snapshot, or one of another type, the coroutine stops here. The logos
                // are restored but creditState is left as it was.
                val cart = brokerCache.getCartSnapshot() as? CartContentEntity ?: return@launch
                CartContentEntity.setCurrent(cart)
                // This clears the redirect URL on the restored cart object, so an earlier redirect
                // is not carried over.
                cart.creditRedirectUrl = null
                creditState.periodMonths = brokerCache.getPeriod()
                creditState.prePaymentPrice = brokerCache.getCartCount()
            } else {
                // Saves the logos, the cart, the prepayment price and the period, which the
                // restore branch reads back.
                brokerCache.saveBrokerLogos(logos)
                brokerCache.saveCartContent(CartContentEntity.current)
                brokerCache.setCartCount(creditState.prePaymentPrice)
                brokerCache.savePeriod(creditState.periodMonths)
            }
        }
    }

    // Restores the cart from the cache when it was lost; false if it cannot be restored
    private suspend fun restoreCart(): Boolean {
        if (CartContentEntity.current != null) return true
        val cart = brokerCache.getCartSnapshot() as? CartContentEntity ?: return false
        CartContentEntity.setCurrent(cart)
        return true
    }

    // The cart is saved after the URL is set, so a cart restored later keeps the redirect.
    private suspend fun saveRedirectUrl(redirectUrl: String?) {
        CartContentEntity.current?.creditRedirectUrl = redirectUrl
        brokerCache.saveCartContent(CartContentEntity.current)
    }

    // Restores the cart and saves the offer under orderId, stopping quietly if either step fails.
    // Then only one outcome follows: a redirect, the mfo_airba event, or a cleared cart with the
    // offer click event. It relies on selectedOffer having been set first.
    fun createRetail(offer: BrokerOffer) {
        viewModelScope.launch {
            if (!restoreCart()) return@launch
            if (!retailCreditUseCase.saveOnlineOffer(orderId ?: "", offer)) return@launch
            // With no matching logo, the code is null, so the redirect and mfo_airba checks fail
            // and the default branch sends an empty logo.
            val logo = brokerLogos.firstOrNull { selectedOffer.value?.bankCode == it.code }
            orderStorage.saveOrdersToFinish(null)
            if (redirectBankCodes.contains(logo?.code)) {
                redirectLiveData.value = EventResolver(
                    CreditRedirect(
                        logo?.title ?: "",
                        logo?.logo ?: "",
                        CartContentEntity.current?.creditRedirectUrl ?: ""
                    )
                )
                orderStorage.saveOrdersToFinish(null)
                return@launch
            }
            if (logo?.code == "mfo_airba") {
                airbaLiveData.value = EventResolver(Unit)
                return@launch
            }
            // The cart is cleared only on the default path, so the redirect and mfo_airba paths
            // keep the basket.
            clearCartModelUseCase.clearActiveProducts()
            offerClickLiveData.value = Event(BrokerOrderInfo(selectedOffer.value?.bankName.orEmpty(), logo?.logo.orEmpty(), orderId.orEmpty()))
        }
    }

    // Copies the selected offer into the cart's credit, sets the tax code, creates the order with
    // the prepayment price as text, and then branches as createRetail does. Failures post to
    // errorLiveData.
    fun createOnline(cart: CartContentEntity) {
        viewModelScope.launch {
            if (!restoreCart()) return@launch
            val credit = cart.payment?.credit
            if (credit != null) {
                val offer = selectedOffer.value
                credit.offerId = offer?.offerId
                credit.rate = offer?.rate
                credit.overpayment = offer?.overpayment
                // toString on a nullable value gives the text "null" when there is no selected
                // offer or no amount.
                credit.amount = offer?.amount.toString()
                credit.monthlyPayment = offer?.monthlyPayment.toString()
                credit.duration = offer?.period
                // Locale.ROOT keeps the upper casing the same whatever the device language is.
                credit.type = offer?.type?.uppercase(Locale.ROOT)
                credit.productName = offer?.productName
                credit.referenceId = orderId
                credit.image = brokerLogos.firstOrNull { it.code == offer?.bankCode }?.logo
            }
            cart.customer?.taxCode = customerIin
            val checkoutInfo = cart.toCheckoutInfo(preorder = creditState.isPreorder)
            // the down payment is the prepayment (the period is the credit's duration, set above)
            val result = createOnlineOrderUseCase(
                checkoutInfo,
                creditState.prePaymentPrice.toStringOrEmpty()
            )
            if (result is ApiResult.Success) {
                // The returned value is treated as the redirect URL and saved even when it is
                // null.
                val redirectUrl = result.value
                saveRedirectUrl(redirectUrl)
                val logo = brokerLogos.firstOrNull { selectedOffer.value?.bankCode == it.code }
                orderStorage.saveOrdersToFinish(null)
                if (redirectBankCodes.contains(logo?.code)) {
                    redirectLiveData.value = EventResolver(
                        CreditRedirect(logo?.title ?: "", logo?.logo ?: "", redirectUrl ?: "")
                    )
                } else if (logo?.code == "mfo_airba") {
                    airbaLiveData.value = EventResolver(Unit)
                } else {
                    clearCartModelUseCase.clearActiveProducts()
                    offerClickLiveData.value = Event(BrokerOrderInfo(selectedOffer.value?.bankName.orEmpty(), logo?.logo.orEmpty(), orderId.orEmpty()))
                }
            }
            // Every failure kind posts the parsed message or an empty string. Success is handled
            // above, and Empty posts nothing at all.
            when (result) {
                ApiResult.Failure.Canceled,
                is ApiResult.Failure.NetworkError,
                is ApiResult.Failure.HttpError,
                is ApiResult.Failure.UnknownError -> errorLiveData.value = EventResolver(result.parseErrorMessage() ?: "")
                is ApiResult.Success -> Unit
                ApiResult.Empty -> Unit
            }
        }
    }

    /**
     * The offers screen opened for the application [referenceId] of the banks [brokers] (a till's basket
     * when [isRetail]); opened with no banks (an application in progress), the banks kept with it.
     */
    fun load(brokers: List<*>, isRetail: Boolean, referenceId: String) {
        isOffline = isRetail
        if (isRetail) {
            // The retail promo code is worked out again here with the same mapping as init.
            val code = argumentsRepository.promoCode
            promoCode = when {
                code == BrokerPromoCode.EURASIAN.promoCode -> BrokerPromoCode.EURASIAN.code
                code == BrokerPromoCode.HOME_CREDIT.promoCode -> BrokerPromoCode.HOME_CREDIT.code
                else -> null
            }
        }
        // Only BrokerLogo elements are kept, and any others are dropped.
        brokerLogos = brokers.filterIsInstance<BrokerLogo>()
        // The referenceId parameter becomes orderId, not the referenceId property.
        orderId = referenceId
        // opened with its banks the flow's state is kept; opened with none (by the link) it is restored, the cart with it
        cache(brokerLogos)
        viewModelScope.launch {
            // Logos are read from the cache here too when none were passed, so polling does not
            // depend on the coroutine started by cache().
            if (brokerLogos.isEmpty()) brokerLogos = brokerCache.getBrokerLogos()
            fetchOffers(referenceId)
        }
    }

    fun onTypeSelected(id: Int?) {
        // An unknown or null id leaves the sort unchanged and skips the rebuild. For example, id 2
        // selects LOAN.
        sortBy = SortBy.entries.firstOrNull { it.id == id } ?: return
        filter()
    }

    fun onGroupSelected(id: Int?) {
        // An unknown or null id leaves the grouping unchanged and skips the rebuild. For example,
        // id 2 selects PERIOD.
        groupBy = GroupBy.entries.firstOrNull { it.id == id } ?: return
        filter()
    }

    /** The offers shown so far, again (the banks' answers come by the polls). */
    fun loadMore() = filter()

    /** The next button: the chosen offer, if the bank still offers it, becomes the order's (a till's basket: its retail order; else the cart's online order). */
    fun onNextClicked() {
        // Nothing happens until a row click has set a selection.
        val chosen = selectedOfferLiveData.value ?: return
        viewModelScope.launch {
            // Near the end of polling this makes a network request and may post bankErrorLiveData.
            if (!checkRetry()) return@launch
            // The two nulls are arguments this screen does not fill.
            selectedOffer.value = SelectedOffer(
                chosen.bankCode, brokerLogos.firstOrNull { it.code == chosen.bankCode }?.title, chosen.id, null, null,
                chosen.loanAmount, chosen.monthlyPayment, chosen.loanLength, chosen.productType, chosen.product,
            )
            val cart = CartContentEntity.current
            // Offline mode takes the retail path with a BrokerOffer. Otherwise the current cart
            // takes the online path, and with no cart only a message is posted.
            when {
                isOffline -> createRetail(
                    BrokerOffer(
                        chosen.contractNumber, chosen.id, chosen.loanAmount, chosen.loanLength, chosen.monthlyPayment,
                        null, chosen.productType, chosen.product, chosen.description, chosen.bankCode,
                    ),
                )
                cart != null -> createOnline(cart)
                else -> navigationLiveData.value = Event(languageResources.getString(R.string.something_wrong_header).orEmpty())
            }
        }
    }

    companion object {
        /**
         * The ids are what onGroupSelected and onTypeSelected match against.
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
