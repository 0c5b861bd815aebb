/*
 * Loads the summaries shown on a profile screen: bonuses, favourites count, user name and phone,
 * installment plan presence, pending feedbacks, the selected saved card, active orders,
 * compare-list size and active promo codes. Each summary has its own Compose State. Each loader
 * launches a coroutine in viewModelScope, calls one use case or repository, and maps the ApiResult
 * success or failure onto that state. On construction the class fetches created orders and stores
 * the still-payable ones in the bubble controller before getActiveOrders reads them back, so that
 * order of calls matters. reset returns every state to its starting value.
 */
package kz.lanvotia.mobile.screens.profile.userProfile.profile.viewModel

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.holder.GetCardsUseCase
import app.data.repository.CalculatorRepository
import j10.CompareListUseCase
import jf0.PhoneFormatter
import k10.BonusesUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.broker.domain.creditcontroller.BubbleController
import kz.lanvotia.domain.usecases.GetWishlistUseCase
import kz.lanvotia.mobile.delegate.barcode.OrderBarcodeViewModelDelegateImpl
import kz.lanvotia.mobile.domain.usecase.GetOrdersListByPageUseCase
import kz.lanvotia.mobile.model.checkout.elneDor.PaymentPlanResponse
import kz.lanvotia.mobile.screens.profile.cards.toCardItems
import kz.lanvotia.mobile.screens.profile.orderHistory.mapper.DynamicStatus
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import kz.lanvotia.websocket.WebSocketManager
import app.orders.data.FeedbacksSyncUseCase
import app.orders.data.OrderListRepositoryHolder
import result.ApiResult
import result.Result2 as ResultState
import result.successOrNull
import nb0.BonusState
import o20.PromoCodesActiveUseCase
import counter.CountProvider
import app.cards.CardUI
import pb0.UserInfo
import pb0.UserInfoState
import qb0.applyBonus
import qb0.clearBonus
import qb0.setFavourites
import network.StringResources
import app.feedback.adapter.groupByStatus
import app.cache.toOrderToFinishEntity

/**
 * Takes fifteen injected collaborators. Only orderBarcodeDelegate is public, and getOrdersList
 * hands it the first page of orders.
 */
class ProfileViewModel(
    private val repository: CalculatorRepository,
    private val getAllMyFeedbackUseCase: FeedbacksSyncUseCase,
    private val getCardsUseCase: GetCardsUseCase,
    val orderBarcodeDelegate: OrderBarcodeViewModelDelegateImpl,
    private val languageResources: StringResources,
    private val controller: BubbleController,
    private val getOrderListUseCase: OrderListRepositoryHolder,
    private val getBonusesUseCase: BonusesUseCase,
    private val sessionManager: SessionManager,
    private val getProfileUseCase: GetProfileUseCase,
    private val getOrdersListByPageUseCase: GetOrdersListByPageUseCase,
    private val getWishListUseCase: GetWishlistUseCase,
    private val webSocket: WebSocketManager,
    private val compareListUseCase: CompareListUseCase,
    private val promoCodesActiveUseCase: PromoCodesActiveUseCase
) : ViewModel() {

    /**
     * Internal rather than private, so other code in the module can write it. Stays Loading until
     * getBonus resolves it.
     */
    internal val _bonusState = mutableStateOf<BonusState>(BonusState.Loading)
    val bonusState: State<BonusState>
        get() = _bonusState

    /**
     * Starts as NoCount and is reset to NoCount at the start of every getFavouritesCount call.
     */
    internal val _favouritesState = mutableStateOf<CountProvider>(CountProvider.NoCount)
    val favouritesState: State<CountProvider>
        get() = _favouritesState

    private val _userInfoState = mutableStateOf<UserInfoState>(UserInfoState.Empty)
    val userInfoState get() = _userInfoState

    var timerSecondsLeft: Int = 0
    /**
     * Set to the remaining milliseconds on each countdownTimer1 tick and zeroed in onFinish.
     */
    var timerMillisLeft: Long = 0
    /**
     * Starts true, and only countdownTimer1's onFinish sets it to false.
     */
    var timerRunning: Boolean = true

    /**
     * Carries no data: Success only means the plan response held at least one current plan.
     */
    private val _installmentPlanState = mutableStateOf<ResultState<Unit>>(ResultState.Loading())
    val installmentPlanState get() = _installmentPlanState
    /**
     * Holds the number of products still awaiting feedback, or Idle when there are none.
     */
    private val _feedbacksState = mutableStateOf<ResultState<Int>>(ResultState.Loading())
    val feedbacksState get() = _feedbacksState
    /**
     * Holds the card flagged as selected, Idle when no card is selected, or Error when the request
     * fails.
     */
    private val _savedCardsState = mutableStateOf<ResultState<CardUI>>(ResultState.Loading())
    val savedCardsState get() = _savedCardsState
    /**
     * Holds the count of active card orders, or Error when the controller returns an empty list.
     */
    private val _activeOrdersState = mutableStateOf<ResultState<Int>>(ResultState.Loading())
    val activeOrdersState get() = _activeOrdersState
    private val _compareProductsState = mutableStateOf<ResultState<Int>>(ResultState.Loading())
    /**
     * Failures are reported as Success(0), so this state never reaches Error.
     */
    private val _promoCodesState = mutableStateOf<ResultState<Int>>(ResultState.Loading())

    val promoCodesState get() = _promoCodesState

    val compareProductsState get() = _compareProductsState

    /**
     * Runs before the later property initializers below it. The coroutine saves the payable orders
     * first and then calls getActiveOrders, so the count reflects the list just stored.
     */
    init {
        viewModelScope.launch {
            val ordersResult = getOrderListUseCase.orderListRepository
                .getOrderHistory(DynamicStatus.ORDER_CREATED.value)
            if (ordersResult is ApiResult.Success) {
                // Keep only created orders that can still be paid and already have a payment
                val activeOrders = ordersResult.successOrNull()?.filter { order ->
                    val expiredAt = order.expiredAt?.time ?: 0L
                    val timeToPay = expiredAt - System.currentTimeMillis()
                    val isWaitingForPayment = timeToPay > 0
                    val isPaymentCreated = order.payment?.card != null

                    isWaitingForPayment && isPaymentCreated
                }?.map { it.toOrderToFinishEntity() }

                // Passes a new ArrayList copy, or null when the mapped list is null.
                controller.saveActiveOrderList(activeOrders?.let { ArrayList(it) })
            }

            // Runs even when the history request did not succeed, in which case it reads whatever
            // the controller already holds.
            getActiveOrders()
        }
    }

    /**
     * Starts false. Only the read-only loadingStateFlow view is public.
     */
    internal val loadingFlow = MutableStateFlow(false)
    val loadingStateFlow: StateFlow<Boolean> = loadingFlow.asStateFlow()

    /**
     * Pairs a flag with message text, starting as (false, "").
     */
    internal val messageFlow = MutableStateFlow(Pair(false, ""))
    val messageStateFlow: StateFlow<Pair<Boolean, String>> = messageFlow.asStateFlow()


    /**
     * Android CountDownTimer with a 5000 ms total and a 1000 ms interval: onTick receives the
     * remaining milliseconds roughly every second, then onFinish fires once. Nothing in this class
     * calls start().
     */
    internal val countdownTimer1: CountDownTimer = object : CountDownTimer(
        5000,
        1000
    ) {
        override fun onTick(millisUntilFinished: Long) {
            timerMillisLeft = millisUntilFinished
        }

        override fun onFinish() {
            timerRunning = false
            timerMillisLeft = 0
        }

    }

    /** Back to the page's first states (the user signed out). */
    fun reset() {
        _bonusState.value = BonusState.Loading
        _favouritesState.value = CountProvider.NoCount
        _userInfoState.value = UserInfoState.Empty
        _installmentPlanState.value = ResultState.Loading()
        _feedbacksState.value = ResultState.Loading()
        _savedCardsState.value = ResultState.Loading()
        _activeOrdersState.value = ResultState.Loading()
        _compareProductsState.value = ResultState.Loading()
        _promoCodesState.value = ResultState.Loading()
    }

    /**
     * Writes null into the socket manager's shared messages holder, from inside viewModelScope.
     */
    fun clearWebsocketFlow() {
        viewModelScope.launch {
            webSocket.messages.value = null
        }
    }

    /**
     * Two stored orders give Success(2) and hide the bubble by calling showBubble(false). An empty
     * list gives Error and leaves the bubble untouched.
     */
    fun getActiveOrders() {
        _activeOrdersState.value = ResultState.Loading()
        viewModelScope.launch {
            val list = controller.getActiveCardOrders()
            if (list.isNotEmpty()) {
                _activeOrdersState.value = ResultState.Success(list.size)
                controller.showBubble(false)
            } else {
                _activeOrdersState.value = ResultState.Error()
            }
        }
    }

    /**
     * Looks up bonuses by the session's last name. A success with a body goes to applyBonus. A
     * success with no body, a Failure, or a thrown exception goes to clearBonus. Any other result
     * leaves the state at Loading.
     */
    fun getBonus() {
        viewModelScope.launch {
            try {
                _bonusState.value = BonusState.Loading
                val bonusApiResult = getBonusesUseCase.getBonus(sessionManager.getLastName())
                if (bonusApiResult is ApiResult.Success) {
                    val bonusUserInfo = bonusApiResult.successOrNull()
                    if (bonusUserInfo == null) {
                        clearBonus()
                    } else {
                        applyBonus(bonusUserInfo)
                    }
                }
                if (bonusApiResult is ApiResult.Failure) {
                    clearBonus()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                clearBonus()
            }
        }
    }

    /**
     * Always ends in Success with the list size, so an empty list gives Success(0).
     */
    fun getCompareProducts() {
        _compareProductsState.value = ResultState.Loading()
        viewModelScope.launch {
            val list = compareListUseCase.getCompareList()
            _compareProductsState.value =
                ResultState.Success(list.size)
        }
    }

    /**
     * A success passes its body to setFavourites, which may be null; a Failure passes null
     * explicitly. A thrown exception skips setFavourites and sets ZeroCount.
     */
    fun getFavouritesCount() {
        viewModelScope.launch {
            try {
                _favouritesState.value = CountProvider.NoCount
                val favouritesApiResult = getWishListUseCase()
                if (favouritesApiResult is ApiResult.Success)
                    setFavourites(favouritesApiResult.successOrNull())
                if (favouritesApiResult is ApiResult.Failure) {
                    setFavourites(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _favouritesState.value = CountProvider.ZeroCount
            }
        }
    }

    fun getFeedbacks() {
        _feedbacksState.value = ResultState.Loading()
        viewModelScope.launch {
            // Yields null when the request fails, and then the state stays Loading.
            val result = getAllMyFeedbackUseCase.feedbacksRepository.getMyFeedbacks().successOrNull()?.groupByStatus()
            result?.let {
                // Only the needFeedbackProducts group of the grouped result is counted.
                val allFeedbacks = result.needFeedbackProducts
                if (allFeedbacks.isEmpty()) {
                    _feedbacksState.value = ResultState.Idle()
                } else {
                    _feedbacksState.value = ResultState.Success(allFeedbacks.size)
                }
            }
        }
    }

    /**
     * Requests page index 0 only and forwards its orders to the barcode delegate. A failed request
     * changes nothing.
     */
    fun getOrdersList() {
        viewModelScope.launch {
            val ordersResult = getOrdersListByPageUseCase.getOrdersListByPage(0)
            if (ordersResult is ApiResult.Success) {
                with(orderBarcodeDelegate) { getBarcodes(ordersResult.successOrNull()!!.orders) }
            }
        }
    }

    /**
     * A successful body is converted with toInt and shown as that count. Any Failure, including
     * UnknownError, is shown as zero codes rather than an error.
     */
    fun getPromoCodesActive() {
        viewModelScope.launch {
            _promoCodesState.value = ResultState.Loading()
            val result = promoCodesActiveUseCase.getPromoCodes()
            if (result is ApiResult.Success) {
                val codes = result.successOrNull()?.toInt()!!
                _promoCodesState.value = ResultState.Success(codes)

            }
            if (result is ApiResult.Failure) {
                _promoCodesState.value =  ResultState.Success(0)
            }
            if (result is ApiResult.Failure.UnknownError) {
                _promoCodesState.value =  ResultState.Success(0)
            }
        }
    }

    fun getSavedCards() {
        _savedCardsState.value = ResultState.Loading()
        viewModelScope.launch {
            val cardsApiResult = getCardsUseCase.getCards()
            if (cardsApiResult is ApiResult.Success) {
                // Maps the cards with the language resources and a false flag, then takes the
                // first card whose selected flag is set.
                val items = cardsApiResult.successOrNull()?.toCardItems(languageResources, false)?.cards
                val selectedCard = items?.find { it.selected }
                if (selectedCard != null) {
                    _savedCardsState.value = ResultState.Success(selectedCard)
                } else {
                    _savedCardsState.value = ResultState.Idle()
                }
            }
            if (cardsApiResult is ApiResult.Failure) {
                _savedCardsState.value = ResultState.Error()
            }
        }
    }

    /**
     * Sends the given token to the calculator repository.
     */
    fun getElneDorPaymentPlan(token: String) {
        _installmentPlanState.value = ResultState.Loading()
        viewModelScope.launch {
            val response = repository.getCurrentPlanPayments(token)
            // Success requires both a successful response and a non-empty currentPaymentPlans. A
            // null or empty list, or an unsuccessful response, ends in Error.
            if (response.isSuccessful) {
                val paymentsPlanResponse = response.body as PaymentPlanResponse

                if (!paymentsPlanResponse.currentPaymentPlans.isNullOrEmpty()) {
                    _installmentPlanState.value = ResultState.Success(Unit)
                } else {
                    _installmentPlanState.value = ResultState.Error()
                }
            } else {
                _installmentPlanState.value = ResultState.Error()
            }
        }
    }

    /**
     * Updates the state only on a success with a body and a phone that PhoneFormatter returns
     * non-null for. Every other case leaves the previous value, initially Empty.
     */
    fun getUserInfo() {
        viewModelScope.launch {
            val result = getProfileUseCase()
            if (result is ApiResult.Success) {
                val userInfoResult = result.successOrNull()
                if (userInfoResult != null) {
                    val rawPhone = userInfoResult.phone
                    val phone = rawPhone?.let {
                        PhoneFormatter.format(it)
                    }
                    if (phone != null) {
                        // Joins first and last name with a space and trims, so firstname "first"
                        // with a null lastname gives "first " and then "first". The IIN defaults
                        // to an empty string.
                        val userInfo = UserInfo(
                            name = TextUtils.join(
                                " ",
                                arrayOf(
                                    userInfoResult.firstname.orEmpty(),
                                    userInfoResult.lastname.orEmpty()
                                )
                            ).trim(),
                            phone = phone,
                            iin = userInfoResult.iin ?: ""
                        )
                        _userInfoState.value = UserInfoState.Loaded(userInfo)
                    }
                }
            }
        }
    }

}
