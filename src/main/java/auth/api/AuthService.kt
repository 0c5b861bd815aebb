package auth.api

import app.payment.model.CurrentUserEntity
import kz.lanvotia.auth.domain.models.Device
import kz.lanvotia.auth.domain.models.LoginRecoveryResponse
import kz.lanvotia.auth.domain.models.ProfileKindResponse
import kz.lanvotia.superapp.domain.SuperAppClient
import result.ApiResult

/**
 * Failures in most calls come back as ApiResult values; saveCredentials, authorizeClient and
 * submitCode return no ApiResult, so their failures reach the caller another way.
 */
interface AuthService {
    suspend fun fetchConfig(param: String): ApiResult<Map<String, Any>>

    suspend fun getProfileKind(param: String): ApiResult<ProfileKindResponse>

    suspend fun clearSession(): ApiResult<Unit>

    suspend fun registerDevice(device: Device): ApiResult<Unit>

    suspend fun getCurrentToken(): ApiResult<String>

    suspend fun saveCredentials(user: CurrentUserEntity)

    suspend fun recoverLogin(param: String): ApiResult<LoginRecoveryResponse>

    suspend fun linkAccount(param1: String, param2: String): ApiResult<Unit>

    /**
     * Returns Unit rather than ApiResult, so the caller gets no success or failure value back.
     */
    suspend fun authorizeClient(param1: String, param2: SuperAppClient)

    suspend fun changePassword(param1: String, param2: String): ApiResult<Unit>

    /**
     * Declared as Any, so callers must check the runtime type before using the result.
     */
    suspend fun submitCode(param1: String, param2: String): Any

    suspend fun requestDetails(param1: String, param2: String, param3: String): ApiResult<Map<String, Any>>
}
