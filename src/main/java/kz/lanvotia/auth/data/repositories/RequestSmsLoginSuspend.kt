/*
 * Sends an SMS request for the phone, then posts a login with the client key and the repository's
 * city. It records on the repository whether the SMS request failed, and returns a verify-phone
 * result built from the login response. loginError reflects only the SMS call, not the login.
 */
package kz.lanvotia.auth.data.repositories

import kz.lanvotia.auth.data.models.auth.AuthRequest
import kz.lanvotia.auth.domain.models.EventsVerifyPhoneResponse
import kz.lanvotia.base.models.EnvironmentType
import kz.lanvotia.superapp.domain.SuperAppClient
import result.ApiResult

internal class RequestSmsLoginSuspend(
    private val repository: AuthRepositoryImpl,
    private val phone: String,
    private val client: SuperAppClient
) {
    suspend operator fun invoke(): ApiResult<EventsVerifyPhoneResponse> {
        // The environment-based prefix goes only to the login call, never to the SMS request.
        val prefix = when (repository.sessionManager.getEnvironment()) {
            EnvironmentType.PRODUCTION -> null
            EnvironmentType.DEVELOPMENT -> "test"
            EnvironmentType.STAGE -> "stage"
        }
        val requestResult = repository.globalAuthApi.requestSms(
            phoneNumber = "7$phone"
        )

        // Canceled and Empty leave loginError at its previous value.
        when (requestResult) {
            is ApiResult.Failure -> repository.loginError = true
            is ApiResult.Success -> repository.loginError = false
            else -> {}
        }

        val city = repository.getCity()
        val response = repository.globalAuthApi.login(
            prefix = prefix,
            body = AuthRequest(
                phone = phone,
                clientID = client.key,
                city = city?.code,
                isSuperApp = city?.name == "Алматы",
            )
        )

        return when (response) {
            is ApiResult.Success -> {
                // This throws if the success value is null; otherwise the value is not used.
                response.value!!
                // Success always reports EventsVerifyPhoneResponse(30L) with the response's code,
                // whatever the body held.
                ApiResult.Success(
                    EventsVerifyPhoneResponse(30L),
                    response.code
                )
            }

            is ApiResult.Failure.HttpError -> {
                ApiResult.Failure.HttpError(
                    message = response.message,
                    errorInfo = response.errorInfo,
                )
            }

            is ApiResult.Failure.NetworkError -> {
                ApiResult.Failure.NetworkError(
                    error = response.error,
                    errorInfo = response.errorInfo,
                    field = response.field,
                )
            }

            is ApiResult.Failure.UnknownError -> {
                // UnknownError is rebuilt from the message alone.
                ApiResult.Failure.UnknownError(response.message)
            }

            ApiResult.Failure.Canceled -> ApiResult.Failure.Canceled
            ApiResult.Empty -> ApiResult.Empty
        }
    }

}
