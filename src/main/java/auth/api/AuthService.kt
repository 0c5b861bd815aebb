/*
 * Declares the suspend calls for sign-in and account access: config and profile-kind lookups,
 * session clearing, device registration, token retrieval, login recovery, account linking, SMS
 * code requests, password change, code submission and detail requests. Every method except
 * saveCredentials wraps its outcome in ApiResult, so callers branch on success or failure.
 */
package auth.api

import app.payment.model.CurrentUserEntity
import kz.lanvotia.auth.domain.models.Device
import kz.lanvotia.auth.domain.models.EventsVerifyPhoneResponse
import kz.lanvotia.auth.domain.models.LoginRecoveryResponse
import kz.lanvotia.auth.domain.models.ProfileKindResponse
import kz.lanvotia.superapp.domain.SuperAppClient
import result.ApiResult

interface AuthService {
    suspend fun fetchConfig(param: String): ApiResult<Map<String, Any>>

    suspend fun getProfileKind(cityId: String): ApiResult<ProfileKindResponse>

    suspend fun clearSession(): ApiResult<Unit>

    suspend fun registerDevice(device: Device): ApiResult<Unit>

    suspend fun getCurrentToken(): ApiResult<String>

    /**
     * Unlike the other calls here, this returns no ApiResult, so the caller gets no result value
     * to check.
     */
    suspend fun saveCredentials(user: CurrentUserEntity)

    suspend fun recoverLogin(param: String): ApiResult<LoginRecoveryResponse>

    suspend fun linkAccount(param1: String, param2: String): ApiResult<Unit>

    /**
     * Asks for the sign-in SMS code for the phone and the client; on success the penalty (seconds
     * before another code may be asked for).
     */
    suspend fun authorizeClient(param1: String, param2: SuperAppClient): ApiResult<EventsVerifyPhoneResponse>

    suspend fun changePassword(login: String, newPassword: String): ApiResult<Unit>

    suspend fun submitCode(param1: String, param2: String): ApiResult<Unit>

    suspend fun requestDetails(param1: String, param2: String, param3: String): ApiResult<Map<String, Any>>
}
