/*
 * A view model runs a broker credit checkout. At start it loads the user's profile. It then
 * fetches bank agreements and broker offers for either a retail basket or the current online cart,
 * signs the agreement and requests verification, which leads to an SMS step. setArgumentsAndLoad
 * must run first: it sets the offline, prepayment, preorder and statement flags and any cached
 * broker, then calls load. Steps reach the screen through actionFlow and errors through
 * SnackBarController snackbars. createOnlineOrder or createRetailOrder then builds the order from
 * createCreditInfo, the verification id and the brokerId argument, which is sent as the SMS code.
 */
package kz.lanvotia.broker.ui.broker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.BonusesRepository
import torlevan.BrokerArgumentsRepository
import app.cache.CachedBrokerLogoWithAgreement
import agreement.model.Language
import gy.LoadingState
import app.cart3.toGoodList
import broker.service.BrokerOrderRepository
import broker.service.BrokerRepository
import cartmapper.CartMapper
import app.city.CityDataStoreHolder
import kotlinx.coroutines.channels.Channel
import events.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kz.lanvotia.base.api.SnackBarType
import kz.lanvotia.broker.domain.model.adapter.BrokerLogo
import kz.lanvotia.broker.model.Broker
import kz.lanvotia.broker.useCase.CreateRetailUseCase
import kz.lanvotia.broker.useCase.ValidateOrderUseCase
import kz.lanvotia.domain.models.cartcontent.CartContentEntity
import kz.lanvotia.domain.models.cartcontent.ShippingEntity
import kz.lanvotia.domain.models.cartcontent.toCheckoutInfo
import kz.lanvotia.mobile.api.Status
import kz.lanvotia.mobile.broker.model.Agreement
import kz.lanvotia.mobile.broker.model.BrokerAgreementWithLogo
import kz.lanvotia.mobile.broker.model.BrokerRetailOrder
import kz.lanvotia.mobile.broker.model.online.BrokerOnlineOrder
import kz.lanvotia.mobile.domain.GetBrokerLogoWithAgreementUseCase
import kz.lanvotia.mobile.domain.SignBrokerAgreementUseCase
import kz.lanvotia.mobile.domain.VerifyBrokerUseCase
import kz.lanvotia.mobile.model.checkout.credit.CreditType
import kz.lanvotia.mobile.model.checkout.credit.broker.BrokerCreditInfo
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import logging.CrashLogger
import valuetypes.Phone11Digits
import app.ui3.stripPhone
import app.core.AppPreferences
import app.network.api.Resource
import result.ApiResult
import broker.cart.nav.toCart
import app.snackbar.SnackBarController
import timber.log.Timber
import app.payment.model.CurrentUserEntity
import util.orZero
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BrokerViewModel(
	private val brokerRepository: BrokerRepository,
	private val cityIdUseCase: CityDataStoreHolder,
	private val getProfileUseCase: GetProfileUseCase,
	private val getBrokerLogoWithAgreementUseCase: GetBrokerLogoWithAgreementUseCase,
	private val signBrokerAgreementUseCase: SignBrokerAgreementUseCase,
	private val sharedPrefManager: AppPreferences,
	private val bonusesRepository: BonusesRepository,
	private val validateOrderUseCase: ValidateOrderUseCase,
	private val orderRepository: BrokerOrderRepository,
	private val verifyBrokerUseCase: VerifyBrokerUseCase,
	private val createRetailUseCase: CreateRetailUseCase,
	private val appManager: SnackBarController,
) : ViewModel() {
	/**
	 * Built once by createCreditInfo and then returned unchanged; nothing here clears it, so later
	 * calls reuse the first build.
	 */
	private var creditInfo: BrokerCreditInfo? = null
	/**
	 * Months of the first installment offer after a load, or 0 when there are no offers.
	 */
	var selectedInstallment = 0
	var selectedLoan = 0
	var loans = listOf<Broker.Loans>()
	var cachedBroker: CachedBrokerLogoWithAgreement? = null
	var agreementWithLogo: BrokerAgreementWithLogo? = null
	/**
	 * Comes from arguments.prePaymentPrice. It is sent as prePayment and subtracted from the cart
	 * total; null counts as 0.
	 */
	var creditPeriod: Int? = null
	/**
	 * Comes from isPreorder and is passed as the preorder flag to toCheckoutInfo.
	 */
	private var isCreditFlow = false
	/**
	 * While true, verifyBroker sends StatementsStep instead of verifying; setStatementData clears
	 * it.
	 */
	private var isStatement = false
	/**
	 * Chooses the retail basket or the current cart in loadBroker and createCreditInfo.
	 */
	var isOffline = false
	var installments = listOf<Broker.Installments>()
	/**
	 * The three statement fields stay empty until setStatementData runs; the online order sends
	 * them as a single Statements entry.
	 */
	private var statementDate = ""
	private var statementSum = ""
	private var statementNumber = ""
	/**
	 * Credit type used by the offline branch of createCreditInfo.
	 */
	val creditTypeKey = "installments"
	var brokerLogos = listOf<BrokerLogo>()
	/**
	 * Filled by init; createCreditInfo cannot build anything until it has a value.
	 */
	private val brokerData = MutableLiveData<CurrentUserEntity>()
	val torleVan: LiveData<CurrentUserEntity> get() = brokerData
	/**
	 * A channel created without a capacity is rendezvous, so each send suspends until the screen
	 * receives it, and each step goes to one collector.
	 */
	private val actionChannel = Channel<BrokerFlowStep>()
	val actionFlow: Flow<BrokerFlowStep> = actionChannel.receiveAsFlow()
	/**
	 * Only Loading is sent here, and because the send suspends, load in setArgumentsAndLoad starts
	 * only after the screen collects it.
	 */
	private val stateChannel = Channel<LoadingState>()
	val stateFlow: Flow<LoadingState> = stateChannel.receiveAsFlow()
	/** The credit order's outcome and its error messages, each taken by one collector. */
	val brokerEvents = Channel<BrokerEvent>()
	val uiEvents = Channel<UiEvent>()
	val brokerAgreementWithLogo get() = agreementWithLogo

	/**
	 * The profile is fetched once; a failed fetch leaves torleVan empty, and createCreditInfo then
	 * reports an error.
	 */
	init {
		viewModelScope.launch {
			when (val result = getProfileUseCase()) {
				is ApiResult.Success -> { brokerData.value = result.value }
				else -> Unit
			}
		}
	}

	/**
	 * On success it returns the created order id; on failure it returns the repository's message,
	 * or the generic message when a needed piece is missing.
	 */
	suspend fun createOnlineOrder(brokerId: String): Resource<String?> {
		CrashLogger.get().log("BrokerViewModel, createOnlineOrder method")
		// A null here means createCreditInfo has already shown a snackbar and sent ErrorStep.
		val info = createCreditInfo() ?: return Resource(
			Status.ERROR,
			null,
			"Что-то пошло не так...",
			null
		)
		// An info built offline passes no cart or shipping, so offline use stops here.
		val shipping =
			info.onlineShipping ?: return Resource(
				Status.ERROR,
				null,
				"Что-то пошло не так...",
				null
			)
		val cart =
			info.onlineCart ?: return Resource(
				Status.ERROR,
				null,
				"Что-то пошло не так...",
				null
			)
		// Courier or pickup decides isDelivery and which address field is filled.
		val isCourier = shipping.type == ShippingEntity.Type.COURIER.value
		val goods = cart.toGoodList()
		val phone = sharedPrefManager.getUserPhone()
		phone?.let { Phone11Digits(it) }
		// Only the broker promotions from the validated order are forwarded.
		val orderInfo = cart.toCheckoutInfo(preorder = isCreditFlow)
		// The validation result's first element may be null; in that case no promotions are sent.
		val order = validateOrderUseCase(orderInfo).first
		val brokerPromotions = order?.payment?.brokerPromotions
		// Without a stored city an empty id is sent.
		val cityId = cityIdUseCase.dataStore.getCityId() ?: ""
		// The timestamp is day, month and year, then time to the second, in the device's default
		// time zone.
		val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US)
		val date = dateFormat.format(Date())
		// Both phone fields keep the last 10 characters of the stripped phone, so an 11-digit
		// "77011234567" becomes "7011234567"; the contact copy also drops any non-digit
		// characters.
		val customer = BrokerOnlineOrder.Customer(
			BrokerOnlineOrder.Customer.Contact(
				info.email ?: "",
				phone?.let { it.stripPhone().takeLast(10) }.orEmpty().filter { it.isDigit() }.takeLast(10)
			),
			info.name ?: "",
			info.surname ?: "",
			info.patronymic ?: "",
			phone?.let { it.stripPhone().takeLast(10) }.orEmpty(),
			info.iin ?: "",
			bonusLoyaltyStatus = info.bonusLoyaltyStatus
		)
		val date1 = date
		// Agreements from the cached broker take precedence over those loaded here; with neither,
		// the partner list is empty.
		val list1 = (cachedBroker?.agreements ?: agreementWithLogo?.agreements ?: emptyList())
		val list = list1
			.map {
				BrokerOnlineOrder.PaymentPartner(it)
			}
		// Only one of delivery or pickupPoint is set; the other is null.
		val address = BrokerOnlineOrder.Address(
			delivery = if (isCourier) shipping.delivery?.address?.toString() else null,
			pickupPoint = if (!isCourier) shipping.pickup?.address else null,
		)
		// Elvis binds looser than the call, so orEmpty applies only to the cachedBroker
		// branch. A non-null agreementWithLogo id is used first, otherwise the cachedBroker id,
		// otherwise an empty string.
		val verificationId = agreementWithLogo?.verificationId
			?: cachedBroker?.verificationId
			.orEmpty()
		// With a cart total of 300000 and creditPeriod 50000, amount is 250000, prePayment is
		// 50000 and totalCost is 300000. With a null creditPeriod, amount equals the total.
		val order1 = BrokerOnlineOrder(
			amount = cart.getDiscountTotal() - creditPeriod.orZero(),
			cityId = cityId,
			customer = customer,
			paymentPartners = list,
			isDelivery = isCourier,
			address = address,
			verificationId = verificationId,
			verificationSmsCode = brokerId,
			verificationSmsDateTime = date1,
			goods = goods,
			promotion = brokerPromotions,
			prePayment = creditPeriod,
			totalCost = cart.getDiscountTotal(),
			statements = listOf(
				BrokerOnlineOrder.Statements(
					statementNumber,
					statementDate,
					statementSum
				)
			)
		)
		// The repository returns the order id and an error message as a pair.
		val orderId = orderRepository.createOnlineOrder(order1)
		// A null id means failure, and the second element becomes the message, which can itself be
		// null.
		return if (orderId.first != null) Resource(
			Status.SUCCESS,
			orderId.first,
			null,
			null
		) else Resource(Status.ERROR, null, orderId.second, null)
	}

	/**
	 * The basket is fetched again here rather than taken from the cart, and it supplies the
	 * totals, loan amount and prepayment.
	 */
	suspend fun createRetailOrder(brokerId: String): Resource<String?> {
		CrashLogger.get().log("BrokerViewModel, createRetailOrder method")
		val goodsResult =
			brokerRepository.getRetailBasket(null, true)
		val info = createCreditInfo()
		if (goodsResult == null || info == null) return Resource(
			Status.ERROR,
			null,
			"Что-то пошло не так...",
			null
		)
		val goods = goodsResult
		var phone: String?
		val phonmap =
			sharedPrefManager.getUserPhone().also {
				phone = it
				it?.let { Phone11Digits(it) }
			}
		val cityId = cityIdUseCase.dataStore.getCityId() ?: ""
		// Only agreementWithLogo is read; verifyBroker copies the verification id there even when
		// the agreement came from the cache.
		val verificationId = agreementWithLogo?.verificationId.orEmpty()
		val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US)
		val date = dateFormat.format(Date())
		// Unlike the online order, a missing bonus status is sent as "no_data".
		val customer = BrokerRetailOrder.Customer(
			contact = BrokerRetailOrder.Customer.Contact(
				email = info.email ?: "",
				mobileNumber = phone?.let { it.stripPhone().takeLast(10) }.orEmpty()
			),
			firstName = info.name ?: "",
			lastName = info.surname ?: "",
			middleName = info.patronymic ?: "",
			phoneNumber = phone?.let { it.stripPhone().takeLast(10) }.orEmpty(),
			taxcode = info.iin ?: "",
			bonusLoyaltyStatus = info.bonusLoyaltyStatus ?: "no_data"
		)
		// Null when no agreement was loaded in this view model.
		val partners = agreementWithLogo?.agreements?.map { BrokerRetailOrder.PaymentPartner(code = it) }
		// A null basket amount becomes 0 for totalCost, and a null loanAmount becomes 0 for
		// amount.
		val order =
			BrokerRetailOrder(
				checkId = phonmap ?: "",
				cityId = cityId,
				verificationId = verificationId,
				totalCost = goods.amount.orZero(),
				customer = customer,
				paymentPartners = partners,
				verificationSmsDateTime = date,
				basket = goods,
				verificationSmsCode = brokerId,
				prePayment = goods.prePayment,
				amount = goods.loanAmount ?: 0
			)
		// A success with a null value still reports SUCCESS with a null id; a non-Failure error
		// carries an empty message.
		return when (val result = createRetailUseCase(order)) {
			is ApiResult.Success -> Resource(Status.SUCCESS, result.value?.orderId, null, null)
			else -> Resource(
				Status.ERROR,
				null,
				if (result is ApiResult.Failure) result.parseErrorMessage() ?: "" else "",
				null
			)
		}
	}

	/**
	 * After either branch finishes, verifyBroker is launched without waiting for it.
	 */
	suspend fun load() {
		CrashLogger.get().log("BrokerViewModel, load method")
		if (cachedBroker == null) loadBroker() else checkIfCachedBrokerSigned()
		verifyBroker()
	}

	/**
	 * Verification uses the cached broker's sign id first, falling back to the one from the loaded
	 * agreement.
	 */
	private fun verifyBroker() {
		CrashLogger.get().log("BrokerViewModel, verifyBroker method")
		viewModelScope.launch {
			// A statement asked for comes first; the code is sent once it is there (setStatementData
			// loads again without it).
			if (isStatement) {
				actionChannel.send(BrokerFlowStep.StatementsStep)
				return@launch
			}
			// Stays null, and no request is made, when neither source has a sign id.
			val result = (cachedBroker?.signAgreementId ?: agreementWithLogo?.signAgreementId)?.let { verifyBrokerUseCase.verifyBroker(it) }
			// The verification sends the client its code: the SMS step takes it with the verification's id,
			// on the agreement loaded here or, from the checkout, the one cached with the banks.
			if (result is ApiResult.Success) {
				agreementWithLogo = (agreementWithLogo ?: cachedBroker?.toAgreementWithLogo())?.copy(verificationId = result.value.verificationId)
				actionChannel.send(BrokerFlowStep.SmsStep)
			} else if (result != null || (cachedBroker ?: agreementWithLogo) != null) {
				// A failed verification, or an agreement left unsigned; a load that failed has told the user already.
				appManager.showSnackBar(
					if (result is ApiResult.Failure) result.parseErrorMessage() ?: "Что-то пошло не так..." else "Что-то пошло не так...",
					SnackBarType.ERROR
				)
				actionChannel.send(BrokerFlowStep.ErrorStep)
			}
		}
	}

	/**
	 * Signs the cached agreements under "banks_agreement" when no sign id is cached yet, then
	 * copies the cached offers into the public lists.
	 */
	private suspend fun checkIfCachedBrokerSigned() {
		Timber.d("BrokerViewModel cachedBroker is null ${cachedBroker == null}")
		CrashLogger.get()
			.log("BrokerViewModel checkIfCachedBrokerSigned method ")
		val cached = cachedBroker
		// load reaches here only with a cached broker; the null case still falls back to a network
		// load.
		if (cached == null) {
			loadBroker()
			return
		}
		if (cached.signAgreementId == null) {
			// With no agreements it returns before filling the lists, so the lists keep their
			// previous values.
			val agreements = cached.agreements ?: return
			when (
				val result = signBrokerAgreementUseCase.signAgreement("banks_agreement", agreements.map { Agreement(emptyList(), it, null, null, null, null) })
			) {
				is ApiResult.Success -> {
					// A failed signing leaves the id null, so verifyBroker falls back to
					// agreementWithLogo or shows an error.
					cachedBroker = cachedBroker?.copy(signAgreementId = result.value)
				}
				else -> Unit
			}
		}
		Timber.d("BrokerViewModel brokerLogo is null ${cachedBroker?.brokerLogo}")
		installments = cachedBroker?.broker?.installments ?: listOf()
		loans = cachedBroker?.broker?.loans ?: listOf()
		brokerLogos = cachedBroker?.brokerLogo ?: listOf()
		// Loans of 6 and 12 months give selectedLoan 6; an empty list gives 0.
		selectedLoan = loans.firstOrNull()?.months.orZero()
		selectedInstallment = installments.firstOrNull()?.months.orZero()
	}

	/**
	 * When building fails it reports the error itself, both as a snackbar and as ErrorStep, so
	 * callers only return their Resource.
	 */
	internal suspend fun createCreditInfo(): BrokerCreditInfo? {
		CrashLogger.get().log("BrokerViewModel, createCreditInfo method")
		creditInfo?.let { return it }
		// The offline branch needs only the profile; an iin of "0" is treated as missing and
		// becomes an empty string.
		if (isOffline) {
			val user = brokerData.value
			// Without a profile, creditInfo stays null and the error at the end is reported.
			if (user != null) {
				val offline = isOffline
				val agreements = cachedBroker?.agreements ?: agreementWithLogo?.agreements ?: emptyList()
				val bonusStatus = getBonusStatus()
				creditInfo = BrokerCreditInfo(
					agreements,
					bonusStatus,
					offline,
					emptyList(),
					CreditType(creditTypeKey),
					iin = user.iin?.takeUnless { it == "0" }.orEmpty(),
					name = user.firstname,
					surname = user.lastname,
					email = user.email
				)
			}
		} else {
			val user = brokerData.value
			val cart = CartContentEntity.current
			// The online branch needs both the current cart and the profile.
			if (cart != null && user != null) {
				val agreements = cachedBroker?.agreements ?: agreementWithLogo?.agreements ?: emptyList()
				val bonusStatus = getBonusStatus()
				val creditPayment = cart.payment?.credit
				// The type "INSTALLMENT" maps to installments and any other type to loans; a
				// missing type leaves the credit type null.
				val creditType = creditPayment?.type?.let {
					if (it == "INSTALLMENT") CreditType("installments") else CreditType("loans")
				}
				creditInfo = BrokerCreditInfo(
					agreements,
					bonusStatus,
					isOffline,
					emptyList(),
					creditType,
					creditPayment?.duration,
					creditPayment?.amount,
					user.iin,
					user.firstname,
					user.lastname,
					"",
					user.email,
					cart,
					cart.shipping
				)
			} else {
				// Returns here directly, so the shared error reporting below does not repeat.
				appManager.showSnackBar("Что-то пошло не так...", SnackBarType.ERROR)
				actionChannel.send(BrokerFlowStep.ErrorStep)
				return null
			}
		}
		// The offline branch and a built online info end here. A null creditInfo makes callers
		// return their generic error Resource.
		creditInfo?.let { return it }
		appManager.showSnackBar("Что-то пошло не так...", SnackBarType.ERROR)
		actionChannel.send(BrokerFlowStep.ErrorStep)
		return creditInfo
	}

	/**
	 * Falls back to "no_data" when the request fails or no status comes back; an empty phone is
	 * sent when none is stored.
	 */
	private suspend fun getBonusStatus(): String {
		CrashLogger.get().log("BrokerViewModel, getBonusStatus method")
		val result = bonusesRepository.getBonus(sharedPrefManager.getUserPhone() ?: "")
		if (result is ApiResult.Success) {
			result.value?.status?.let { return it }
		}
		return "no_data"
	}

	/**
	 * Returns the profile's iin, or an empty string before the profile loads.
	 */
	fun getComment(): String {
		return brokerData.value?.iin ?: ""
	}

	suspend fun loadBroker() {
		CrashLogger.get().log("BrokerViewModel, loadBroker method")
		if (isOffline) loadOffline() else loadOnline()
	}

	/**
	 * A null argument is stored as an empty string. The reload runs with isStatement cleared, so
	 * verifyBroker goes on to verification.
	 */
	fun setStatementData(date: String?, number: String?, sum: String?) {
		statementDate = date.orEmpty()
		statementNumber = number.orEmpty()
		statementSum = sum.orEmpty()
		viewModelScope.launch {
			isStatement = false
			load()
		}
	}

	private suspend fun loadOffline() {
		CrashLogger.get().log("BrokerViewModel, loadOffline method")
		// A null basket returns without sending a step; verifyBroker then has nothing to verify
		// and sends nothing either.
		val goodsResult = brokerRepository.getRetailBasket(null, false)
		val goods =
			goodsResult?.run {
				// The retail basket is mapped to a cart, and its city is the user's city for the
				// agreement lookup.
				val cartContentEntity = CartMapper.map(toCart())
				cartContentEntity.copy(
					cityId = cityIdUseCase.dataStore.getCityId()
				)
			} ?: return
		// loadBroker calls this only while isOffline is true, so the offline agreement code is
		// used here and when signing.
		val result = getBrokerLogoWithAgreementUseCase(
			goods,
			if (!isOffline) "banks_agreement" else "banks_agreement_offline"
		)
		when (result) {
			is ApiResult.Success -> {
				val data = result.value
				agreementWithLogo = data
				installments = data?.broker?.installments ?: listOf()
				loans = data?.broker?.loans ?: listOf()
				brokerLogos = data?.brokers ?: listOf()
				selectedLoan = loans.firstOrNull()?.months.orZero()
				selectedInstallment = installments.firstOrNull()?.months.orZero()
				// Signs right after a successful load; a failed signing leaves signAgreementId
				// null for verifyBroker.
				data?.let {
					val result2 = signBrokerAgreementUseCase.signAgreement(
						if (!isOffline) "banks_agreement" else "banks_agreement_offline",
						data.agreements.map { Agreement(emptyList(), it, null, null, null, null) }
					)
					when (result2) {
						is ApiResult.Success -> {
							agreementWithLogo = agreementWithLogo?.copy(signAgreementId = result2.value)
						}
						else -> Unit
					}
				}
			}
			else -> Unit
		}
		// Only a Failure result is reported, with the parsed message, which may be empty.
		when (result) {
			is ApiResult.Failure -> {
				val message = result.parseErrorMessage().orEmpty()
				appManager.showSnackBar(
					message,
					SnackBarType.ERROR
				)
				actionChannel.send(BrokerFlowStep.ErrorStep)
			}
			else -> Unit
		}
	}

	/**
	 * Uses the shared current cart and returns silently when there is none.
	 */
	private suspend fun loadOnline() {
		CrashLogger.get().log("BrokerViewModel loadOnline method")
		val goods = CartContentEntity.current ?: return
		// loadBroker calls this only while isOffline is false, so "banks_agreement" is used.
		val result = getBrokerLogoWithAgreementUseCase(
			goods,
			if (!isOffline) "banks_agreement" else "banks_agreement_offline"
		)
		when (result) {
			is ApiResult.Success -> {
				val data = result.value
				agreementWithLogo = data
				installments = data?.broker?.installments ?: listOf()
				loans = data?.broker?.loans ?: listOf()
				selectedLoan = loans.firstOrNull()?.months.orZero()
				selectedInstallment =
					installments.firstOrNull()?.months.orZero()
				brokerLogos = data?.brokers ?: listOf()
				data?.let {
					val result2 = signBrokerAgreementUseCase.signAgreement(
						if (!isOffline) "banks_agreement" else "banks_agreement_offline",
						data.agreements.map { Agreement(emptyList(), it, null, null, null, null) }
					)
					when (result2) {
						is ApiResult.Success -> {
							agreementWithLogo = data.copy(signAgreementId = result2.value)
						}
						else -> Unit
					}
				}
			}
			else -> Unit
		}
		when (result) {
			is ApiResult.Failure -> {
				appManager.showSnackBar(result.parseErrorMessage().orEmpty(), SnackBarType.ERROR)
				actionChannel.send(BrokerFlowStep.ErrorStep)
			}
			else -> Unit
		}
	}

	/**
	 * Sets all flags before loading; a null cached broker leaves the previous one in place.
	 */
	fun setArgumentsAndLoad(arguments: BrokerArgumentsRepository) {
		CrashLogger.get().log("BrokerViewModel, setArgumentsAndLoad method")
		isOffline = arguments.isRetail
		creditPeriod = arguments.prePaymentPrice
		isCreditFlow = arguments.isPreorder
		isStatement = arguments.needUploadStatement
		arguments.cachedBroker?.let { cachedBroker = it }
		viewModelScope.launch {
			stateChannel.send(LoadingState.Loading)
			load()
		}
	}
}

/** The cached banks with their agreement back in the form the SMS step takes (BrokerMainFragment cached it); null without its broker or agreement. */
private fun CachedBrokerLogoWithAgreement.toAgreementWithLogo(): BrokerAgreementWithLogo? {
	val cachedAgreement = agreement ?: return null
	// Converts each language's title and description back; a missing language stays null.
	fun Language?.back() = this?.let { l -> Agreement.Languages(l.en?.let { Agreement.Languages.Lang(it.description, it.title) }, l.kk?.let { Agreement.Languages.Lang(it.description, it.title) }, l.ru?.let { Agreement.Languages.Lang(it.description, it.title) }) }
	val banks = cachedAgreement.agreements.map { bank -> Agreement.BankAgreement(bank.code, bank.languages.back()).apply { active = bank.selected } }
	// Returns null when the cache has no broker, even after the banks have been mapped.
	return BrokerAgreementWithLogo(
		broker ?: return null,
		Agreement(banks, cachedAgreement.code, cachedAgreement.duration, cachedAgreement.id, cachedAgreement.languages.back(), cachedAgreement.mustVerification),
		brokerLogo.orEmpty(),
		agreements.orEmpty(),
		signAgreementId = signAgreementId,
	)
}
