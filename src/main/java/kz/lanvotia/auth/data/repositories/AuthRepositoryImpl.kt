/*
 * Implements the authentication service on top of several HTTP APIs, returning ApiResult values
 * whose errors carry localized strings and, as a side effect, writing credentials into
 * SessionManager. Network calls run on Dispatchers.IO. A successful login or signup stores its
 * "tdid" entry as the access token, so later code reads credentials from the session rather than
 * from this class. Server error codes become user-facing messages, either in transformLoginError
 * or through result extensions that are given a status code. The token method starts three
 * environment-specific requests at once and returns the result of only one of them.
 */
package kz.lanvotia.auth.data.repositories

import analytics.LanvotiaAnalytics
import api.AuthApi
import api.GlobalAuthApi
import api.RefreshApi
import app.city.repository.CityRepository
import app.city.data.CityDataSource
import city.model.City
import auth.api.AuthService
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kz.lanvotia.auth.domain.models.Device
import kz.lanvotia.auth.domain.models.LoginRecoveryResponse
import kz.lanvotia.auth.domain.models.ProfileKindResponse
import kz.lanvotia.base.api.SessionManager
import kz.lanvotia.base.models.EnvironmentType
import kz.lanvotia.base.models.PenaltyType
import kz.lanvotia.superapp.domain.SuperAppClient
import network.StringResources
import profile.ProfileRepository
import result.ApiError
import kz.lanvotia.auth.domain.models.EventsVerifyPhoneResponse
import result.ApiResult
import result.map
import result.onSuccess
import result.ErrorInfo
import authresources.AuthStrings
import superapp.SuperAppManager
import app.payment.model.CurrentUserEntity

/**
 * Fields are internal rather than private, so code in the same module that is handed this
 * instance, as the last three methods do, can use the same APIs and session.
 */
class AuthRepositoryImpl(
    internal val service: AuthApi,
    internal val globalAuthApi: GlobalAuthApi,
    internal val refreshApi: RefreshApi,
    internal val sessionManager: SessionManager,
    private val languageResources: StringResources,
    internal val superAppManager: SuperAppManager,
    internal val profileRepository: ProfileRepository,
    private val cityRepository: CityRepository,
    private val cityDataStore: CityDataSource,
    internal val lanvotiaAnalytics: LanvotiaAnalytics
) : AuthService {
    internal var loginError = false

    /**
     * Returns null when no city id is stored or when the lookup is not a Success; a failure result
     * is dropped, not passed on.
     */
    suspend fun getCity() : City? = cityDataStore.fetchUserCity()?.let { phone ->
        (cityRepository.getCityById(phone) as? ApiResult.Success)?.value
    }

    /**
     * Chooses the message by error code: 401 gives the wrong phone/password text, 422 the
     * invalid-format text, and any other code, such as 500, uses the phone text itself. The 422
     * branch leaves out the third argument, so that parameter takes its default.
     */
    internal suspend fun transformLoginError(phone: String?, error: ErrorInfo): ApiResult<Unit> = when (error.code) {
        401 -> ApiResult.Failure.NetworkError(
            ApiError(languageResources.getFormattedString(AuthStrings.wrong_phone_password)),
            error,
            ""
        )
        422 -> ApiResult.Failure.NetworkError(
            ApiError(languageResources.getFormattedString(AuthStrings.auth_invalid_phone_number_format)),
            error
        )
        else -> ApiResult.Failure.NetworkError(ApiError(phone.orEmpty()), error, "")
    }

    override suspend fun getProfileKind(
        phone: String
    ): ApiResult<ProfileKindResponse> = service.getProfileKind(phone).invalidPhone(
        languageResources = languageResources,
        errorStatusCode = HttpURLConnection.HTTP_BAD_REQUEST
    ).apply {
        // Only a Success touches the session; apply hands back the same result either way, so
        // failures pass through unchanged.
        if (this is ApiResult.Success<ProfileKindResponse>) {
            sessionManager.setPushToken(value.type)
        }
    }

    override suspend fun clearSession() = service.clearSession()

    override suspend fun registerDevice(request: Device) = service.registerDevice(request)

    override suspend fun fetchConfig(phone: String) = withContext(Dispatchers.IO) {
        // When the signup map has a "tdid" entry, it is stored as the access token; if the key is
        // missing, the session is left as it was.
        service.signup(mapOf("phone" to phone)).onSuccess { config ->
            config["tdid"]?.let {
                sessionManager.setAccessToken(it)
            }
        }
    }


    override suspend fun requestDetails(
        phone: String,
        password: String,
        token: String
    ): ApiResult<Map<String, Any>> = withContext(Dispatchers.IO) {
        // The response passes through invalidPhone with 422 as the status code it should react to.
        service.passwordRecovery(
            mapOf(
                "phone" to phone,
                "password" to password,
                "token" to token
            )
        ).invalidPhone(
            languageResources,
            errorStatusCode = 422
        )
    }

    suspend fun login(
        phone: String,
        password: String
    ): ApiResult<MutableMap<String, Any>> = withContext(Dispatchers.IO) {
        // onSuccess runs after invalidPhone, so the session is written only if the result is still
        // a Success after that mapping.
        service.login(
            mapOf("phone" to phone, "password" to password)
        ).invalidPhone(languageResources, errorStatusCode = 422)
            .onSuccess { credentials ->
                set(phone, credentials) }
    }

    /**
     * otpNotFound is applied to the value withContext returns, so it runs on the caller's
     * dispatcher, not on IO.
     */
    suspend fun completeVerification(
        phone: String,
        password: String
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        service.completeVerification(
            mapOf("code" to phone, "password" to password)
        ).onSuccess {
            sessionManager.setAccessToken("")
        }
    }.otpNotFound(languageResources)

    /**
     * Token and user id are stored together, and only when "tdid" is a non-empty String; for
     * example {"tdid": 123} fails the cast and stores nothing.
     */
    private fun set(
        phone: String,
        body: MutableMap<String, Any>
    ) {
        val token = body["tdid"] as? String
        if (!token.isNullOrEmpty()) {
            sessionManager.setAccessToken(token)
            sessionManager.setUserIdValue(phone)
        }
    }

    override suspend fun saveCredentials(profile: CurrentUserEntity) {
        withContext(Dispatchers.IO) {
            profileRepository.updateCurrentProfile(profile = profile)
        }
    }

    override suspend fun recoverLogin(
        phone: String
    ): ApiResult<LoginRecoveryResponse> = withContext(Dispatchers.IO) {
        // Two mappings are chained, each working on the output of the one before: invalidPhone
        // with 422, then userNotFound with 404.
        service.loginRecovery(
            mapOf("phone" to phone)
        ).invalidPhone(
            languageResources,
            errorStatusCode = 422
        ).userNotFound(
            languageResources,
            errorStatusCode = 404
        )
    }

    suspend fun requestSMSLogin(
        code: String?,
        client: SuperAppClient?
    ): ApiResult<Unit> = withContext(Dispatchers.IO) {
        // "clientId" is null when no client is given. The device id is read from the session at
        // call time, and userNotFound is applied outside the IO context.
        service.requestSMSLogin(
            mapOf(
                "clientId" to client?.key,
                "code" to code,
                "client" to mapOf(
                    "id" to sessionManager.getDeviceId()
                )
            )
        )
    }.userNotFound(
        languageResources,
        errorStatusCode = 404
    )

    override suspend fun getCurrentToken(): ApiResult<String> {
        return withContext(Dispatchers.IO) {

            // Production uses the default host, so no environment suffix is passed
            val environment = when (sessionManager.getEnvironment()) {
                EnvironmentType.PRODUCTION -> null
                EnvironmentType.DEVELOPMENT -> "test"
                EnvironmentType.STAGE -> "stage"
            }

            // All three requests start at once in withContext's scope, so the block does not
            // return until every child has finished, including the one that is only joined.
            val freshRequest = async {
                refreshApi.freshToken(environment)
            }

            val airbaRequest = async {
                globalAuthApi.airbaToken(environment)
            }

            val techRequest = async {
                service.lanvotiaToken(environment)
            }

            // Only the fresh-token request is joined, never awaited, so its failure or result is
            // not returned here; the caller gets the result of the lanvotia token request alone.
            freshRequest.join()
            // Awaiting here rethrows if that request ended with an exception, even though its
            // value is then thrown away.
            airbaRequest.await()
            techRequest.await()
        }
    }

    /**
     * On Success, applyPenalty is called for this phone with 0 and the RECOVERY type; any other
     * result skips it. The final map { } turns the success value into Unit.
     */
    override suspend fun linkAccount(phone: String, token: String) = service.sendPasswordRecoveryToken(
        mapOf("phone" to phone, "token" to token)
    ).also {
        when (it) {
            is ApiResult.Success -> {
                sessionManager.applyPenalty(
                    0,
                    phone,
                    PenaltyType.RECOVERY
                )
            }
            else -> {}
        }
    }.map { }

    /**
     * Hands this instance and both arguments to loginBody, which produces the result.
     */
    override suspend fun submitCode(phone: String, password: String): ApiResult<Unit> =
        loginBody(this, phone, password)

    override suspend fun changePassword(login: String, newPassword: String): ApiResult<Unit> =
        completeVerificationBody(this, login, newPassword)

    /**
     * RequestSmsLoginSuspend is built with this instance, the phone and the client, then invoked
     * at once by the trailing ().
     */
    override suspend fun authorizeClient(phone: String, client: SuperAppClient): ApiResult<EventsVerifyPhoneResponse> =
        RequestSmsLoginSuspend(this, phone, client)()
}
