package device

import app.remote.api.DeviceApi
import kz.lanvotia.superapp.data.models.DeviceInfoRequest
import result.ApiResult

/**
 * Registers this device (by its push token) with the user's profile on the server.
 */
class SendDeviceInfoUseCase(private val deviceApi: DeviceApi) {
    suspend operator fun invoke(deviceId: String): ApiResult<Unit> =
        deviceApi.registerDevice(DeviceInfoRequest(id = deviceId))
}
