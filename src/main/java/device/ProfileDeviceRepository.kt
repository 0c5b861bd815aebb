package device

import app.remote.api.DeviceApi
import kz.lanvotia.superapp.data.models.DeviceInfoRequest
import result.ApiResult

/**
 * Tells the profile service which device (by its push token) the signed-in user has.
 */
interface ProfileDeviceRepository {
    suspend fun saveDevice(token: String): ApiResult<Unit>
    suspend fun registerPushToken(token: String): ApiResult<Unit>
}

class ProfileDeviceRepositoryImpl(private val deviceApi: DeviceApi) : ProfileDeviceRepository {
    override suspend fun saveDevice(token: String): ApiResult<Unit> = registerPushToken(token)

    override suspend fun registerPushToken(token: String): ApiResult<Unit> =
        deviceApi.registerDevice(DeviceInfoRequest(token))
}
