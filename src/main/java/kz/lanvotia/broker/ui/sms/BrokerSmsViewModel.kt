/*
 * Runs the SMS confirmation step of a broker credit checkout. It signs the chosen agreements,
 * requests a verification for that signing, runs a 60-second countdown, and then builds and
 * submits either an online order or a retail order that carries the SMS code. initState must run
 * first so that agreement, offline and paymentType are set. sign stores signAgreementId on the
 * agreement, verify adds verificationId to it, and createOrder reads both. Loading and completion
 * states go out through error, failure text through message, and generic profile or credit-data
 * failures through result as one-shot events.
 */
package kz.lanvotia.broker.ui.sms

import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import repository.BonusesRepository
import broker.service.BrokerOrderRepository
import broker.service.BrokerRepository
import torlevan.BrokerArgumentsRepository
import app.cart3.toGoodList
import app.city.CityDataStoreHolder
import countdown.BrokerCountdownTimer
import logging.CrashLogger
import events.Event
import kotlinx.coroutines.launch
import kz.lanvotia.broker.ui.utils.EmptyVerificationException
import kz.lanvotia.broker.useCase.CreateRetailUseCase
import kz.lanvotia.broker.useCase.ValidateOrderUseCase
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartcontent.toCheckoutInfo
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.broker.model.BrokerAgreementWithLogo
import kz.lanvotia.mobile.broker.model.BrokerRetailOrder
import kz.lanvotia.mobile.broker.model.online.BrokerOnlineOrder
import kz.lanvotia.mobile.domain.SignBrokerAgreementUseCase
import kz.lanvotia.mobile.domain.VerifyBrokerUseCase
import kz.lanvotia.mobile.model.checkout.credit.CreditType
import kz.lanvotia.mobile.model.checkout.credit.broker.BrokerCreditInfo
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.ui.utils.extensions.logError
import app.ui3.stripPhone
import app.core.AppPreferences
import app.network.api.Resource
import result.ApiResult
import app.payment.model.CurrentUserEntity
import util.orZero
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Two BrokerArgumentsRepository parameters are injected: brokerArgumentsRepository supplies only
 * isPreorder, and argumentsRepository supplies only prePaymentPrice.
 */
class BrokerSmsViewModel(
    private val sharedPrefManager: AppPreferences,
    private val brokerRepository: BrokerRepository,
    private val orderRepository: BrokerOrderRepository,
    private val createRetailUseCase: CreateRetailUseCase,
    private val getCityIdUseCase: CityDataStoreHolder,
    private val validateOrderUseCase: ValidateOrderUseCase,
    private val brokerArgumentsRepository: BrokerArgumentsRepository,
    private val argumentsRepository: BrokerArgumentsRepository,
    private val bonusesRepository: BonusesRepository,
    private val getProfileUseCase: GetProfileUseCase,
    private val signBrokerAgreementUseCase: SignBrokerAgreementUseCase,
    private val verifyBrokerUseCase: VerifyBrokerUseCase,
) : ViewModel() {

    /**
     * Holds the countdown that is currently running. startTimer cancels it before creating a new
     * one, so at most one countdown from this ViewModel ticks at a time.
     */
    private var timer: CountDownTimer? = null

    override fun onCleared() {
        // Stops the countdown so it cannot keep running after the ViewModel is gone.
        timer?.cancel()
        super.onCleared()
    }

    /**
     * Cache for createCreditInfo. Once it is built, later calls return it unchanged, and nothing
     * here resets it.
     */
    private var creditInfo: BrokerCreditInfo? = null

    /**
     * Filled from the profile each time loadProfile succeeds.
     */
    var phone: String? = null

    var agreement: BrokerAgreementWithLogo? = null

    /**
     * True for a till (retail) credit. It picks the agreement type in sign and the branch
     * createCreditInfo builds.
     */
    var offline = false

    /**
     * With the 1_000 ms tick below, one countdown runs for 60 ticks.
     */
    private val timeoutMillis = 60_000L

    private val tickMillis = 1_000L

    /**
     * One-shot events, so a failure text is handled once even if the observer re-subscribes.
     */
    private val mutableResult = MutableLiveData<Event<String>>()
    val result: LiveData<Event<String>>
        get() = mutableResult

    var paymentType = ""

    private val mutableMessage = MutableLiveData<String>()
    val message: LiveData<String>
        get() = mutableMessage

    /**
     * Starts at 0, so observers see an idle countdown before start or verify runs.
     */
    internal val mutableCountdown = MutableLiveData<Int>().apply { value = 0 }
    val countdown: LiveData<Int>
        get() = mutableCountdown

    /**
     * Despite its name, this carries the loading, success and error states of whichever request is
     * running.
     */
    private val mutableError = MutableLiveData<Resource<Unit>>()
    val error: LiveData<Resource<Unit>>
        get() = mutableError

    /**
     * Read once at construction and empty when no phone is saved. Later preference changes are not
     * seen here.
     */
    val userPhone: String = sharedPrefManager.getUserPhone() ?: ""

    /** The client's IIN, as the step that opened the screen hands it on to the offers. */
    var iin: String? = null

    /**
     * The screen's arguments from the step that opened it: the signed agreement (with its
     * verification), whether the credit is a till's, the credit type and the client's IIN.
     */
    fun initState(arguments: Bundle) {
        // The nullable cast turns a missing key into a null agreement. sign's copy and verify then
        // do nothing, and an object of another type would throw ClassCastException.
        agreement = arguments.getSerializable("BROKER_WITH_AGREEMENT") as BrokerAgreementWithLogo?
        offline = arguments.getBoolean("IS_RETAIL")
        // A missing type becomes an empty string, and that string is later used as the offline
        // CreditType.
        paymentType = arguments.getString("TYPE").orEmpty()
        iin = arguments.getString("iin")
    }

    fun start() {
        // startTimer writes LiveData through value, so it has to run on the main thread, which
        // viewModelScope's dispatcher provides.
        viewModelScope.launch {
            startTimer()
        }
    }

    /**
     * Signs the agreements and, on success, saves the returned id on the agreement before calling
     * verify, which needs that id.
     */
    fun sign(agreements: List<String>) {
        CrashLogger.get().log("BrokerSmsViewModel, sign method")
        mutableError.value = Resource.loading()
        viewModelScope.launch {
            val type = if (!offline) "banks_agreement" else "banks_agreement_offline"
            // Each agreement string is wrapped in an Agreement that sets only that one field.
            val signResult = signBrokerAgreementUseCase.signAgreement(type, agreements.map { Agreement(emptyList(), it, null, null, null, null) })
            if (signResult is ApiResult.Success) {
                val signId = signResult.data
                agreement = agreement?.copy(agreements = agreements, signAgreementId = signId)
                verify()
                mutableError.value = Resource(Status.SUCCESS, Unit, null, null)
            }
            if (signResult is ApiResult.Failure) {
                mutableError.value = Resource(Status.ERROR, null, signResult.toString(), null)
            }
        }
    }

    /**
     * Requests a verification for the current signAgreementId. Without one, the coroutine ends
     * before any request and the countdown is not restarted.
     */
    internal fun verify() {
        CrashLogger.get().log("BrokerSmsViewModel, verify method")
        // Clears the last failure text before a new attempt.
        mutableMessage.value = null
        mutableError.value = Resource.loading()
        viewModelScope.launch {
            val signId = agreement?.signAgreementId ?: return@launch
            val verifyResult = verifyBrokerUseCase.verifyBroker(signId)
            if (verifyResult is ApiResult.Success) {
                val response = verifyResult.data
                // The id is stored even when it is blank. That case is only logged and recorded,
                // not shown as an error, and createOrder later sends an empty string for a null
                // id.
                agreement = agreement?.copy(verificationId = response.verificationId)
                CrashLogger.get()
                    .log("BrokerSmsViewModel, verify method, verificationId: ${response.verificationId}")
                if (response.verificationId.isNullOrBlank()) {
                    CrashLogger.get().log(
                        "BrokerSmsViewModel, verify method,  verificationId is null, verificationResponse = $response"
                    )
                    CrashLogger.get().record(EmptyVerificationException())
                }
            }
            if (verifyResult is ApiResult.Failure) {
                mutableError.value = Resource(Status.ERROR, null, verifyResult.toString(), null)
                mutableMessage.value = verifyResult.toString()
            }
            // The countdown restarts after both a successful and a failed verification request.
            startTimer()
        }
    }

    /**
     * Replaces any running countdown with a fresh 60-second one, then sets the success state,
     * which ends the loading state set by sign or verify.
     */
    private fun startTimer() {
        timer?.cancel()
        timer = BrokerCountdownTimer(this, timeoutMillis, tickMillis).also { it.start() }
        mutableError.value = Resource(Status.SUCCESS, Unit, null, null)
    }

    /**
     * Each call returns a new liveData whose block runs once observed. When credit info is
     * missing, nothing is emitted and only the error state changes.
     */
    fun createOrder(code: String) = liveData<Resource<*>> {
        CrashLogger.get().log("BrokerSmsViewModel, createOrder method")
        mutableError.postValue(Resource.loading())
        val info = createCreditInfo()
        if (info == null) {
            mutableError.postValue(Resource(Status.ERROR, null, "Что-то пошло не так...", null))
            return@liveData
        }
        // The order type follows the isRetail flag of the built credit info.
        if (!info.isRetail) {
            emit(createOnlineOrder(code))
        } else {
            emit(createRetailOrder(code))
        }
    }

    private suspend fun createOnlineOrder(code: String): Resource<*> {
        CrashLogger.get().log("BrokerSmsViewModel, createOnlineOrder method")
        // Returns the cached value built by createOrder a moment earlier. An online order needs
        // both the shipping and the cart from it.
        val info = createCreditInfo()
            ?: return Resource(Status.ERROR, null, "Что-то пошло не так...", null)
        val shipping = info.onlineShipping
            ?: return Resource(Status.ERROR, null, "Что-то пошло не так...", null)
        val cart = info.onlineCart
            ?: return Resource(Status.ERROR, null, "Что-то пошло не так...", null)
        // The shipping type is compared with the COURIER value. That flag chooses between the
        // delivery address and the pickup address below and sets isDelivery.
        val isCourier = shipping.type == ShippingEntity.Type.COURIER.value
        val products = cart.toGoodList()
        val phoneNumber = sharedPrefManager.getUserPhone()?.stripPhone()
        // Order validation is used here only to read the promotions the payment allows.
        val validated = validateOrderUseCase(cart.toCheckoutInfo(preorder = brokerArgumentsRepository.isPreorder))
        val useBonuses = validated.first?.payment?.brokerPromotions
        val cityId = getCityIdUseCase.dataStore.getCityId() ?: ""
        // Pattern day.month.year hours:minutes:seconds. Locale.US keeps the digits Latin.
        val date = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(Date())
        val formattedPhone = phoneNumber ?: ""
        // The contact phone keeps only the last 10 digits
        val contactPhone = (phoneNumber ?: "").filter { it.isDigit() }.takeLast(10)
        val customer = BrokerOnlineOrder.Customer(
            BrokerOnlineOrder.Customer.Contact(info.email ?: "", contactPhone),
            info.name ?: "",
            info.surname ?: "",
            info.patronymic ?: "",
            formattedPhone,
            info.iin ?: "",
            info.bonusLoyaltyStatus
        )
        // Without an agreement this is an empty list, while the retail order gets null in the same
        // case.
        val partners = agreement?.agreements?.map { BrokerOnlineOrder.PaymentPartner(it) } ?: emptyList()
        val address = BrokerOnlineOrder.Address(
            if (isCourier) shipping.delivery?.address?.toString() else null,
            if (!isCourier) shipping.pickup?.address else null
        )
        val verificationId = agreement?.verificationId ?: ""
        // The prepayment is taken off the discounted total. For example, a total of 100000 with a
        // prepayment of 20000 gives an amount of 80000 and a totalCost of 100000, and orZero turns
        // a missing prepayment into 0.
        val order = BrokerOnlineOrder(
            amount = cart.getDiscountTotal() - argumentsRepository.prePaymentPrice.orZero(),
            cityId = cityId,
            customer = customer,
            paymentPartners = partners,
            isDelivery = isCourier,
            address = address,
            verificationId = verificationId,
            verificationSmsCode = code,
            verificationSmsDateTime = date,
            goods = products,
            promotion = useBonuses,
            prePayment = argumentsRepository.prePaymentPrice,
            totalCost = cart.getDiscountTotal(),
        )
        val (data, errorMessage) = orderRepository.createOnlineOrder(order)
        // The success state is posted whatever the result, so the loading state ends on both
        // paths.
        mutableError.postValue(Resource(Status.SUCCESS, Unit, null, null))
        return if (data != null) {
            Resource(Status.SUCCESS, data, null, null)
        } else {
            // The liveData block runs on the main dispatcher by default, so setting value directly
            // is allowed here.
            mutableMessage.value = errorMessage
            Resource(Status.ERROR, null, errorMessage, null)
        }
    }

    private suspend fun createRetailOrder(code: String): Resource<*> {
        CrashLogger.get().log("BrokerSmsViewModel, createRetailOrder method")
        // The basket is fetched before the credit info, and either one missing gives the same
        // generic error.
        val basket = brokerRepository.getRetailBasket(null, true)
        val info = createCreditInfo()
        if (basket == null || info == null) {
            return Resource(Status.ERROR, null, "Что-то пошло не так...", null)
        }
        val phoneNumber = sharedPrefManager.getUserPhone()?.stripPhone()
        val phoneValue = phoneNumber ?: ""
        val cityId = getCityIdUseCase.dataStore.getCityId() ?: ""
        val verificationId = agreement?.verificationId ?: ""
        val date = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(Date())
        val formattedPhone = phoneNumber ?: ""
        val customer = BrokerRetailOrder.Customer(
            BrokerRetailOrder.Customer.Contact(info.email ?: "", phoneNumber ?: ""),
            info.name ?: "",
            info.surname ?: "",
            info.patronymic ?: "",
            formattedPhone,
            info.iin ?: "",
            info.bonusLoyaltyStatus ?: "no_data"
        )
        val partners = agreement?.agreements?.map { BrokerRetailOrder.PaymentPartner(it) }
        // The check id is the stored phone, and both amount and totalCost fall back to 0 when the
        // basket has no amount.
        val order = BrokerRetailOrder(
            amount = basket.amount.orZero(),
            basket = basket,
            checkId = phoneValue,
            cityId = cityId,
            customer = customer,
            paymentPartners = partners,
            verificationId = verificationId,
            verificationSmsCode = code,
            verificationSmsDateTime = date,
            prePayment = basket.prePayment,
            totalCost = basket.amount ?: 0,
        )
        val orderResult = createRetailUseCase(order)
        mutableError.postValue(Resource(Status.SUCCESS, Unit, null, null))
        // The message stays empty for any failure that is neither HttpError nor UnknownError.
        var errorMessage = ""
        return if (orderResult is ApiResult.Success) {
            // A success carries only the order id, which may be null.
            Resource(Status.SUCCESS, orderResult.value?.orderId, null, null)
        } else {
            if (orderResult is ApiResult.Failure.HttpError) {
                errorMessage = orderResult.message.orEmpty()
            }
            if (orderResult is ApiResult.Failure.UnknownError) {
                errorMessage = orderResult.message.orEmpty()
            }
            Resource(Status.ERROR, null, errorMessage, null)
        }
    }

    /**
     * Builds the credit details once and caches them. The online branch needs both the profile and
     * the current cart, while the offline branch needs only the profile. A failed build can post
     * more than one result event, because loadProfile and this method each post one.
     */
    private suspend fun createCreditInfo(): BrokerCreditInfo? {
        CrashLogger.get().log("BrokerSmsViewModel, createCreditInfo method")
        creditInfo?.let { return it }
        if (!offline) {
            val user = loadProfile()
            val cart = CartContentEntity.current
            if (cart == null || user == null) {
                mutableResult.value = Event("Что-то пошло не так...")
            } else {
                val agreements = agreement?.agreements ?: emptyList()
                val bonusStatus = getBonusStatus()
                val isOffline = offline
                val payment = cart.payment
                // A type of "INSTALLMENT" maps to installments, any other non-null type maps to
                // loans, and a null type leaves creditType null.
                val creditType = payment?.credit?.type?.let {
                    if (it == "INSTALLMENT") CreditType("installments") else CreditType("loans")
                }
                val period = payment?.credit?.duration
                val productCode = payment?.credit?.amount
                creditInfo = BrokerCreditInfo(
                    agreements,
                    bonusStatus,
                    isOffline,
                    emptyList(),
                    creditType,
                    period,
                    productCode,
                    user.phone,
                    user.firstname,
                    user.lastname,
                    "",
                    user.email,
                    cart,
                    cart.shipping
                )
            }
        } else {
            val user = loadProfile()
            if (user != null) {
                val isOffline = offline
                val agreements = agreement?.agreements ?: emptyList()
                val bonusStatus = getBonusStatus()
                // "0" means no value
                val profilePhone = user.phone?.takeIf { it != "0" } ?: ""
                // Offline credit has no cart or shipping. Its credit type comes from the TYPE
                // argument, and period and productCode are left null.
                creditInfo = BrokerCreditInfo(
                    agreements,
                    bonusStatus,
                    isOffline,
                    emptyList(),
                    CreditType(paymentType),
                    null,
                    null,
                    profilePhone,
                    user.firstname,
                    user.lastname,
                    null,
                    user.email,
                    null,
                    null
                )
            }
        }
        if (creditInfo == null) {
            mutableResult.value = Event("Что-то пошло не так...")
        }
        return creditInfo
    }

    /**
     * Returns the bonus status for the stored phone, or "no_data" when the request fails or
     * returns no status.
     */
    private suspend fun getBonusStatus(): String {
        CrashLogger.get().log("BrokerSmsViewModel, getBonusStatus method")
        val bonusResult = bonusesRepository.getBonus(sharedPrefManager.getUserPhone() ?: "")
        if (bonusResult is ApiResult.Success) {
            bonusResult.value?.status?.let { return it }
        }
        return "no_data"
    }

    /**
     * Loads the profile. On success it also updates phone and saves the email under USER_EMAIL;
     * apply writes it asynchronously. Empty and Failure results are logged, post a result event
     * and return null.
     */
    private suspend fun loadProfile(): CurrentUserEntity? {
        CrashLogger.get().log("BrokerSmsViewModel, loadProfile method")
        when (val profileResult = getProfileUseCase()) {
            is ApiResult.Success -> {
                val user = profileResult.data
                phone = user.phone
                sharedPrefManager.preferences.edit().putString("USER_EMAIL", user.email).apply()
                return user
            }
            ApiResult.Empty,
            is ApiResult.Failure -> {
                profileResult.logError()
                mutableResult.value = Event("Что-то пошло не так...")
            }
        }
        return null
    }
}
