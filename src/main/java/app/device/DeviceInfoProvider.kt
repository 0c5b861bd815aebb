/*
 * Contract for any source that can produce a DeviceInfo on demand.
 */
package app.device

import kz.lanvotia.mobile.features.configs.domain.deviceInfo.DeviceInfo

interface DeviceInfoProvider {

    fun getDeviceInfo(): DeviceInfo
}
