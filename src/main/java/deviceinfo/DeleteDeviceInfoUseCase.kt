package deviceinfo

import app.remote.api.DeviceApi
import result.ApiResult

/** Removes this device from the user's profile (its push registration). */
class DeleteDeviceInfoUseCase(private val deviceApi: DeviceApi) {
    suspend operator fun invoke(deviceId: String): ApiResult<Unit> = deviceApi.deleteDevice(deviceId)
}
