/*
 * Loads and edits the checkout customer's profile and runs phone login, all inside the caller's
 * viewModelScope. initProfile comes first: it sets uiState to Empty when there is no access token,
 * otherwise loads the profile. It also starts a collector that copies each Authorized state into
 * userData, pings profileUpdatesFlow and logs the profile-filled analytics once. Login results go
 * to eventsFlow and profile-save results to messagesFlow as Result2 values. Whether an email is
 * required depends on the cart holding digital, non-gift-card products.
 */
package kz.lanvotia.checkoutv2.ui.onepage.delegates

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CheckoutCart
import productutils.isDigitalSet
import formatting.PhoneFormatter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.lanvotia.auth.domain.usecases.EditProfileUseCase
import kz.lanvotia.auth.domain.usecases.FullLoginPathUseCase
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.PenaltyType
import kz.lanvotia.checkoutv2.ui.onepage.customer.CustomerState
import kz.lanvotia.domain.models.cartui.MerchantType
import kz.lanvotia.mobile.R
import kz.lanvotia.profile.domain.usecases.GetProfileUseCase
import kz.lanvotia.superapp.domain.SuperAppClient
import kz.lanvotia.ui.utils.extensions.parseErrorMessage
import formatting.formatPhoneNumber
import profileanalytics.UserProfileFilledAnalytics
import result.ApiResult
import result.Result2
import result.map
import result.toResult
import network.StringResources
import timber.log.Timber
import domain.usecase.GetUserKindUseCase
import app.payment.model.CurrentUserEntity

/**
 * The delegate has no coroutine scope of its own; every launch runs in the passed ViewModel's
 * scope, so that ViewModel's clearing cancels the work.
 */
class OnePageUserDelegateImpl(
    private val getProfileUseCase: GetProfileUseCase,
    private val userProfileFilledAnalytics: UserProfileFilledAnalytics,
    private val editProfileUseCase: EditProfileUseCase,
    private val languageResources: StringResources,
    private val sessionManager: SessionManager,
    private val fullLoginPathUseCase: FullLoginPathUseCase,
    private val checkoutManager: CheckoutCart,
    private val getUserKindUseCase: GetUserKindUseCase,
) {
    /**
     * Starts Idle, then holds Success with Empty, NeedMoreData or Authorized, or an Error map with
     * a "message" key and, for network errors, a "field" key.
     */
    private val uiStateFlow = MutableStateFlow<Result2<CustomerState>>(Result2.Idle())
    val uiState: StateFlow<Result2<CustomerState>> = uiStateFlow.asStateFlow()

    /**
     * Null until the first Authorized state is collected; later NeedMoreData or Error states do
     * not clear it, so it keeps the last Authorized value.
     */
    private val userDataFlow = MutableStateFlow<CustomerState.Authorized?>(null)

    val userData: StateFlow<CustomerState.Authorized?> = userDataFlow.asStateFlow()

    /**
     * Default MutableSharedFlow has no replay or buffer, so values emitted while nobody collects
     * are dropped.
     */
    private val events = MutableSharedFlow<Result2<Any?>>()
    val eventsFlow: SharedFlow<Result2<Any?>> = events.asSharedFlow()

    /**
     * Fires once per distinct Authorized value reaching uiState, since a StateFlow skips values
     * equal to the current one.
     */
    private val profileUpdates = MutableSharedFlow<Unit>()
    val profileUpdatesFlow: SharedFlow<Unit> = profileUpdates.asSharedFlow()

    private val messages = MutableSharedFlow<Result2<Any?>>()
    val messagesFlow: SharedFlow<Result2<Any?>> = messages.asSharedFlow()

    /**
     * Событие заполнения профиля отправляется только один раз.
     */
    @Volatile
    private var profileFilledSent = false

    fun initProfile(viewModel: ViewModel) {
        viewModel.viewModelScope.launch {
            with(sessionManager) {
                // An empty token means no session, so no profile request is made.
                if (fetchAccessToken().isEmpty()) {
                    uiStateFlow.value = Result2.Success(CustomerState.Empty)
                } else  {
                    // Pending digital products make a missing email force NeedMoreData for fast
                    // users.
                    val needsEmail = hasCheckoutPendingCartProducts()
                    getUserData(viewModel, needsEmail)
                }
            }
        }

        viewModel.viewModelScope.launch {
            // Keeps only successful states whose payload is Authorized; Empty and NeedMoreData are
            // filtered out.
            val authorizedUsers = uiState.filterIsInstance<Result2.Success<CustomerState>>()
                .map { it.value }
                .filterIsInstance<CustomerState.Authorized>()
            // The outer coroutine ends right after this launch; the collection keeps running until
            // the ViewModel scope is cancelled.
            viewModel.viewModelScope.launch {
                authorizedUsers.collect {
                    userDataFlow.value = it
                    profileUpdates.emit(Unit)

                    if (!profileFilledSent) {
                        // Set before logging, so later Authorized values skip the analytics for
                        // the rest of this delegate's life.
                        profileFilledSent = true
                        userProfileFilledAnalytics.logUserProfileFilledEvent(
                            MerchantType.fromCode(checkoutManager.getCartId())
                        )
                    }
                }
            }
        }
    }

    fun login(phone: String, viewModel: ViewModel) {
        Timber.d("login $phone")
        viewModel.viewModelScope.launch {
            // Needs at least 11 characters, all digits: "77012345678" passes, while "7701234567"
            // (10 characters) and "+77012345678" (contains '+') fail with the enter-phone message.
            if (phone.length < 11 || !TextUtils.isDigitsOnly(phone)) {
                events.emit(
                    Result2.Error(hashMapOf(
                        "message" to languageResources.getString(R.string.enter_phone_number).orEmpty()
                    ))
                )
                return@launch
            }

            // Loading is emitted only after validation passes, so an invalid phone yields a lone
            // Error.
            events.emit(Result2.Loading(null))
            val loginResult = fullLoginPathUseCase(
                phone.formatPhoneNumber(),
                "checkout",
                SuperAppClient.LANVOTIA
            )
            if (loginResult is ApiResult.Success) {
                // The penalty is stored against the raw phone, not the formatted one passed to the
                // login call.
                sessionManager.applyPenalty(loginResult.value.penalty, phone, PenaltyType.VERIFY)
                // Only the registerStatus part of the login result reaches collectors, converted
                // to a Result2.
                events.emit(loginResult.map { it.registerStatus }.toResult())
            }
            when {
                // Canceled is matched by equality, the other failures by type. Only NetworkError
                // supplies a field name for the form to highlight.
                loginResult == ApiResult.Failure.Canceled || loginResult is ApiResult.Failure.UnknownError ||
                        loginResult is ApiResult.Failure.HttpError -> {
                    events.emit(
                        Result2.Error(hashMapOf("message" to (loginResult.parseErrorMessage() ?: "")))
                    )
                }
                loginResult is ApiResult.Failure.NetworkError -> {
                    events.emit(
                        Result2.Error(hashMapOf(
                            "field" to loginResult.field,
                            "message" to (loginResult.parseErrorMessage() ?: "")
                        ))
                    )
                }
                else -> {}
            }
        }
    }

    fun updateProfile(
        viewModel: ViewModel,
        userData: CustomerState.Authorized,
        hasPendingProducts: Boolean
    ) {
        Timber.d("updateProfile $userData")
        viewModel.viewModelScope.launch {
            // Loading is emitted before validation here, so a validation Error always follows a
            // Loading.
            messages.emit(Result2.Loading(null))

            // A null or empty first name stops the save with an error tied to the "name" field.
            if (userData.name.isNullOrEmpty()) {
                messages.emit(
                    Result2.Error(hashMapOf(
                        "message" to languageResources.getString(R.string.enter_fname).orEmpty(),
                        "field" to "name"
                    ))
                )
                return@launch
            }
            val hasCheckoutPendingCartProducts = this@OnePageUserDelegateImpl.hasCheckoutPendingCartProducts()

            // Email is mandatory only when the cart holds pending digital products; the check
            // reads the live cart.
            if (hasCheckoutPendingCartProducts && userData.mail.isEmpty()) {
                messages.emit(
                    Result2.Error(hashMapOf(
                        "message" to languageResources.getString(R.string.enter_email_desc).orEmpty(),
                        "field" to "email"
                    ))
                )
                return@launch
            }

            // Blank last name and email are sent as null; the first name is known to be non-empty
            // at this point.
            val updateResult = editProfileUseCase.invoke(
                user = CurrentUserEntity(
                    firstname = userData.name,
                    lastname = userData.lastName.takeIf { !it.isNullOrEmpty() },
                    email = userData.mail.takeIf { it.isNotEmpty() },
                    phone = userData.phone,
                )
            ).map {
                // On success the profile is reloaded in a separate coroutine, so the Success
                // message below is emitted without waiting for uiState to refresh.
                getUserData(
                    viewModel,
                    hasPendingProducts = this@OnePageUserDelegateImpl.hasCheckoutPendingCartProducts()
                )
            }
            if (updateResult is ApiResult.Success) {
                messages.emit(Result2.Success(Unit))
            }
            when {
                updateResult == ApiResult.Failure.Canceled || updateResult is ApiResult.Failure.UnknownError ||
                        updateResult is ApiResult.Failure.HttpError -> {
                    messages.emit(
                        Result2.Error(hashMapOf("message" to (updateResult.parseErrorMessage() ?: "")))
                    )
                }
                updateResult is ApiResult.Failure.NetworkError -> {
                    messages.emit(
                        Result2.Error(hashMapOf(
                            "field" to updateResult.field,
                            "message" to (updateResult.parseErrorMessage() ?: "")
                        ))
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Chains the profile request and the user-kind request; a failure of either leaves the
     * previous uiState in place unless the profile request itself failed.
     */
    fun getUserData(viewModel: ViewModel, hasPendingProducts: Boolean) {
        viewModel.viewModelScope.launch {
            // Ошибки запроса типа пользователя здесь не обрабатываются, только ошибки профиля
            val profileResult = getProfileUseCase().map { profile ->
                getUserKindUseCase.profileKind(profile.phone.orEmpty()).map {
                    // Only the "fast" kind can require more data. Example: a fast user with a name
                    // but no email gets NeedMoreData when digital products are pending, and
                    // Authorized otherwise.
                    val isFastUserMode = it.type == "fast"
                    val needName = isFastUserMode && profile.firstname.isNullOrEmpty()
                    val needEmail = isFastUserMode && profile.email.isNullOrEmpty()
                            && hasPendingProducts

                    // A missing phone becomes an empty string instead of being passed to the
                    // formatter.
                    val phone = profile.phone?.let { profilePhone -> PhoneFormatter.format(profilePhone) } ?: ""
                    val name = profile.firstname ?: ""
                    val mail = profile.email ?: ""
                    val lastName = profile.lastname ?: ""

                    // Both states carry the same four strings, so consumers can prefill the form
                    // from NeedMoreData.
                    val userState = if (needName || needEmail) {
                        CustomerState.NeedMoreData(
                            phone = phone,
                            name = name,
                            mail = mail,
                            lastName = lastName
                        )
                    } else {
                        CustomerState.Authorized(
                            phone = phone,
                            name = name,
                            mail = mail,
                            lastName = lastName
                        )
                    }

                    // Runs inside both maps, so uiState changes only when the profile and kind
                    // requests both succeed.
                    uiStateFlow.value = Result2.Success(userState)
                }
            }
            when {
                // Profile failures replace uiState with an Error, the same way login and save
                // failures are mapped into their event flows.
                profileResult == ApiResult.Failure.Canceled || profileResult is ApiResult.Failure.UnknownError ||
                        profileResult is ApiResult.Failure.HttpError -> {
                    uiStateFlow.value =
                        Result2.Error(hashMapOf("message" to (profileResult.parseErrorMessage() ?: "")))
                }
                profileResult is ApiResult.Failure.NetworkError -> {
                    uiStateFlow.value = Result2.Error(hashMapOf(
                        "field" to profileResult.field,
                        "message" to (profileResult.parseErrorMessage() ?: "")
                    ))
                }
                else -> {}
            }
        }
    }

    /**
     * The comparison with true makes a missing cart, a null product list or an empty product list
     * yield false.
     */
    private fun hasCheckoutPendingCartProducts(): Boolean =
        checkoutManager.getCartFlow().value?.products?.any {
            // Needs a digital-set product whose isGiftCard is not true; a null flag counts as not
            // a gift card.
            it.isDigitalSet() && it?.isGiftCard != true
        } == true

}
